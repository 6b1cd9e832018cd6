package app.caltetor.core.domain

import kotlinx.datetime.LocalDate

/** Gold medal time (GMT): a speed as a percent of the reference (world best) speed. */
object GoldMedal {
    /** The reference distance of on-water world bests. */
    private const val RACE_METERS = 2000.0

    /** Masters handicap curve: the time factor at age x is a·x² + b·x + c. */
    data class Curve(val a: Double, val b: Double, val c: Double)

    /** An erg event as kind ("distance" in m, "time" in s) and amount; none for an empty amount. */
    fun ergEvent(kind: String, amount: Int): Pair<String, Int>? = if (amount > 0) kind to amount else null

    /** Completed years of life on [today]. */
    fun ageOn(birth: LocalDate, today: LocalDate): Int {
        val years = today.year - birth.year
        val hadBirthday = today.month.ordinal > birth.month.ordinal ||
            (today.month == birth.month && today.day >= birth.day)
        return if (hadBirthday) years else years - 1
    }

    /** The factor a world-best time is stretched by at [age]; never below 1, null without a curve. */
    fun mastersFactor(curve: Curve?, age: Int): Double? {
        curve ?: return null
        val x = age.toDouble()
        return (curve.a * x * x + curve.b * x + curve.c).takeIf { it > 0 }?.coerceAtLeast(1.0)
    }

    /** [speedMps] as a percent of the speed of [referenceSeconds] over 2000 m. */
    fun speedPercent(speedMps: Double, referenceSeconds: Double): Double =
        100.0 * speedMps / (RACE_METERS / referenceSeconds)

    /** A percent with one decimal: "87.4%". */
    fun format(percent: Double): String = Formats.decimal(percent, 1) + "%"
}
