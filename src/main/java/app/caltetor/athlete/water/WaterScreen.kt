package app.caltetor.athlete.water

/**
 * On-water display screens, identified on the wire by [wire].
 *
 * MAP is the map screen: it has no cells, so it is not configurable.
 */
enum class WaterScreen(val wire: String, val cells: Int) {
    LARGE("large", 9),
    MEDIUM("medium", 5),
    SMALL("small", 3),
    MAP("map", 0);

    /** A grid screen with configurable cells, as opposed to the map screen. */
    val configurable: Boolean get() = cells > 0

    companion object {
        /**
         * An unknown wire name gives null rather than throwing.
         */
        fun of(wire: String): WaterScreen? = entries.firstOrNull { it.wire == wire }
    }
}
