package app.caltetor.core.pm5

/** The current interval's clock: what is left when [countsDown], else what has passed. */
data class IntervalClock(
    val value: Double,
    val countsDown: Boolean,
    val resting: Boolean,
    val unit: Pm5Unit,
) {
    companion object {
        fun of(program: Pm5Program?, live: LiveState): IntervalClock {
            if (live.resting) {
                val left = live.restSecondsLeft
                return IntervalClock(left ?: 0.0, left != null, true, Pm5Unit.TIME)
            }
            val interval = program?.intervals?.getOrNull(live.intervalIndex)
            return when (interval?.unit) {
                Pm5Unit.TIME ->
                    IntervalClock((interval.value - live.intervalElapsedSeconds).coerceAtLeast(0.0), true, false, Pm5Unit.TIME)
                Pm5Unit.DISTANCE ->
                    IntervalClock((interval.value - live.intervalDistanceMeters).coerceAtLeast(0.0), true, false, Pm5Unit.DISTANCE)
                // A PM5 reports no calories per interval, so its calorie pieces count the time.
                Pm5Unit.CALORIES -> live.intervalCalories?.let { IntervalClock((interval.value - it).coerceAtLeast(0).toDouble(), true, false, Pm5Unit.CALORIES) }
                    ?: IntervalClock(live.intervalElapsedSeconds, false, false, Pm5Unit.TIME)
                else -> IntervalClock(
                    if (interval == null) live.elapsedSeconds else live.intervalElapsedSeconds, false, false, Pm5Unit.TIME,
                )
            }
        }
    }
}

/** The steps of a program that a machine without programs must measure on the phone. */
object PhonePieces {
    fun calorieStep(program: Pm5Program): Pm5Interval? = program.intervals.firstOrNull { it.unit == Pm5Unit.CALORIES }

    fun distanceStep(program: Pm5Program): Pm5Interval? = program.intervals.firstOrNull { it.unit == Pm5Unit.DISTANCE }
}

/** One boat's position over an interval. */
class BoatTrack {
    val points = mutableListOf<Pair<Double, Double>>()

    fun add(elapsedSeconds: Float, distanceM: Float) {
        points += elapsedSeconds.toDouble() to distanceM.toDouble()
    }
}

/** W′ balance (J) after [strokes], by the differential model: spent above [cp], recovered below. */
object WPrimeBalance {
    fun fromStrokes(strokes: List<RecordedStroke>, cp: Double, wPrime: Double): Double? {
        if (strokes.isEmpty() || cp <= 0 || wPrime <= 0) return null
        var balance = wPrime
        var last = strokes.first().elapsedSeconds
        for (s in strokes) {
            val dt = (s.elapsedSeconds - last).coerceAtLeast(0.0)
            last = s.elapsedSeconds
            balance = if (s.watts > cp) balance - (s.watts - cp) * dt
            else balance + (wPrime - balance) * (cp - s.watts) * dt / wPrime
        }
        return balance.coerceIn(0.0, wPrime)
    }
}
