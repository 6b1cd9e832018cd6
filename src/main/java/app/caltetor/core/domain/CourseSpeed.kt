package app.caltetor.core.domain

/** How a course pass shows its speed: a 500 m split (rowing), km/h (cycling) or a pace per km. */
enum class CourseSpeed(val unit: String, val lowerIsFaster: Boolean) {
    Split("/500m", true),
    Speed("km/h", false),
    Pace("/km", true);

    /** The pass's value in this measure, from whichever figure it carries; null when none fits. */
    fun of(split500S: Double?, paceSPerKm: Double?, speedMs: Double?): Double? = when (this) {
        Split -> split500S ?: paceSPerKm?.div(2) ?: speedMs?.let(::fromSpeed)
        Speed -> speedMs?.times(3.6) ?: (split500S ?: paceSPerKm?.div(2))?.takeIf { it > 0 }?.let { 1800.0 / it }
        Pace -> paceSPerKm ?: split500S?.times(2) ?: speedMs?.let(::fromSpeed)?.times(2)
    }

    /** A series along the course; splits are taken as sent, otherwise derived from speeds. */
    fun along(split500S: List<Double>, speedMs: List<Double>): List<Double> = when (this) {
        Split -> split500S.ifEmpty { speedMs.mapNotNull(::fromSpeed) }
        Speed -> speedMs.map { it * 3.6 }
        Pace -> speedMs.mapNotNull(::fromSpeed).map { it * 2 }.ifEmpty { split500S.map { it * 2 } }
    }

    fun format(value: Double): String =
        if (this == Speed) Formats.decimal(value, 1) else Formats.duration(value)

    companion object {
        fun forSport(sport: String?): CourseSpeed = when {
            app.caltetor.core.domain.Pace.isRowing(sport) -> Split
            app.caltetor.core.domain.Pace.isCycling(sport) -> Speed
            else -> Pace
        }

        /** Seconds per 500 m at [ms] metres per second; none while standing. */
        private fun fromSpeed(ms: Double): Double? = if (ms > 0) 500.0 / ms else null
    }
}
