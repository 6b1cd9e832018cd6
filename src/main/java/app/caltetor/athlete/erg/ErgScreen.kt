package app.caltetor.athlete.erg

/**
 * A screen, the name it goes by on the wire and the number of readout cells it can show.
 */
enum class ErgScreen(val wire: String, val cells: Int) {
    LARGE("large", 11),
    MEDIUM("medium", 5),
    SMALL("small", 3),
    CONTROL("control", 6),
    /**
     * Zero cells makes these screens not configurable.
     */
    INTERVALS("intervals", 0),
    FORCE_CURVE("force_curve", 0),
    GRAPH("graph", 0),
    BOATS("boats", 0);

    /** Only screens with readout cells can be configured. */
    val configurable: Boolean get() = cells > 0

    companion object {
        /**
         * Unknown wire names give null rather than throwing, unlike valueOf.
         */
        fun of(wire: String): ErgScreen? = entries.firstOrNull { it.wire == wire }
    }
}
