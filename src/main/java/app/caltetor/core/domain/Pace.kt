package app.caltetor.core.domain

/** Which pace a sport reads: rowing per 500 m, cycling as speed, everything else per km. */
object Pace {
    fun isRowing(sport: String?): Boolean {
        val s = sport.orEmpty().lowercase()
        return "row" in s || s == "ergometer"
    }

    fun isCycling(sport: String?): Boolean {
        val s = sport.orEmpty().lowercase()
        return "cycl" in s || "bik" in s || "ride" in s
    }

    /** The distance a pace is given over: 500 m for rowing, 1000 m otherwise. */
    fun unitMeters(sport: String?): Double = if (isRowing(sport)) 500.0 else 1000.0
}
