/*
 * Keeps advertised-name prefixes of FTMS machines, each with an optional model name and a
 * frozenStrokeCount flag. They are exposed through namePrefixes and find.
 */
package app.caltetor.core.ftms

/** Advertised name prefixes of FTMS machines the scan looks for, with what their names tell. */
object FtmsKnownMachines {
    data class Known(val prefix: String, val model: String?, val frozenStrokeCount: Boolean = false)

    private val table = listOf(
        Known("KICKR", "Wahoo KICKR"),
        Known("Wahoo", null),
        Known("Tacx", null),
        Known("Elite", null),
        Known("Saris", null),
        Known("Zwift Hub", "Zwift Hub"),
        Known("Wattbike", null),
        Known("WRX", "WaterRower"),
        Known("S4 Comms", "WaterRower S4"),
        Known("Kinomap", null),
        Known("FTMS", null),
    )

    val namePrefixes: List<String> = table.map { it.prefix }

    /**
     * The first prefix in table order that the name starts with, ignoring case, wins, so a
     * specific prefix must stay above a broader one. A null name gives null.
     */
    fun find(name: String?): Known? = name?.let { n -> table.firstOrNull { n.startsWith(it.prefix, ignoreCase = true) } }
}
