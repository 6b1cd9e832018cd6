package app.caltetor.athlete.erg

/**
 * The four stream signals the readout charts can plot.
 */
enum class ChartSeries(val wire: String) {
    /**
     * Wire strings are persisted by ErgChartStore, so renaming one drops saved settings.
     */
    WATTS("watts"),
    PACE("pace"),
    RATE("rate"),
    HEART_RATE("heart_rate");

    companion object {
        fun of(wire: String): ChartSeries? = entries.firstOrNull { it.wire == wire }
    }
}
