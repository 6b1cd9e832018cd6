package app.caltetor.athlete.erg

import app.caltetor.athlete.data.ZoneBandDto
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.WorkoutType
import kotlinx.serialization.Serializable
import kotlin.math.roundToInt

/** Quick workout interpretation. `missing` reports targets that can't be resolved yet. */
@Serializable
data class QuickWorkout(
    val sets: List<QuickSet> = listOf(QuickSet()),
) {
    /** Empty = have everything needed to build. */
    fun missing(power: RiderPower): Set<QuickTarget> =
        sets.flatMap { it.steps }.mapNotNull { step ->
            when (step.target) {
                QuickTarget.WATTS -> null
                // An FTP-percent step can only be resolved once the rider's FTP is known.
                QuickTarget.FTP_PERCENT -> step.target.takeIf { power.ftp == null }
                // Heart-rate-zone steps take their watts from the power zone with the same number
                // as the start zone; this checks that zone is listed.
                QuickTarget.HEART_RATE_ZONE ->
                    step.target.takeIf { band(power.powerZones, step.start) == null }
            }
        }.toSet()

    /** Full piece: every set's repeats of its steps in order; null while a
     *  needed value is missing. Single step → fixed time/distance; otherwise
     *  variable with labeled steps ("1.2.3" = set 1, pass 2, step 3). */
    fun program(power: RiderPower): Pm5Program? {
        // This guard is what keeps the `!!` in `interval` from throwing on a missing FTP or zone.
        if (missing(power).isNotEmpty()) return null
        val intervals =
            sets.flatMapIndexed { s, set ->
                (1..set.repeats.coerceAtLeast(1)).flatMap { rep ->
                    set.steps.mapIndexed { i, st ->
                        val step = i + 1
                        // With one set and at most one repeat, step 3 is labeled "3"; otherwise
                        // the second pass of set 1 gives "1.2.3". A repeat count of zero or less
                        // still runs once.
                        val label =
                            if (sets.size == 1 && set.repeats <= 1) "$step" else "${s + 1}.$rep.$step"
                        interval(label, st, power)
                    }
                }
            }
        // Reached when no set has any steps.
        if (intervals.isEmpty()) return null
        // One step in total → a plain fixed piece;
        // anything more → a labeled variable interval program.
        val type =
            if (intervals.size == 1) {
                if (intervals.first().unit == Pm5Unit.DISTANCE) WorkoutType.FIXED_DISTANCE
                else WorkoutType.FIXED_TIME
            } else {
                WorkoutType.VARIABLE_INTERVAL
            }
        return Pm5Program(
            workoutType = type,
            machine = "bike",
            intervals = intervals,
        )
    }

    /** One step → a PM5 interval; the end watts (as [Pm5Interval.wattsMax]) only apply to ramping
     *  steps, and the HR band only to heart-rate-zone steps. */
    private fun interval(label: String, step: QuickStep, power: RiderPower): Pm5Interval {
        fun wattsOf(value: Int): Double =
            when (step.target) {
                QuickTarget.WATTS -> value.toDouble()
                // For example, an FTP of 250 at 80 gives 200.0 watts.
                QuickTarget.FTP_PERCENT -> (power.ftp!! * value / 100.0).roundToInt().toDouble()
                QuickTarget.HEART_RATE_ZONE -> band(power.powerZones, value)!!
            }
        fun watts(value: Int): Int = wattsOf(value).roundToInt()

        // This is null unless the step targets a heart-rate zone, so the HR bounds stay unset for
        // other targets.
        val b = power.heartRateZones
            .firstOrNull { it.zone == step.start }
            .takeIf { step.target == QuickTarget.HEART_RATE_ZONE }
        return Pm5Interval(
            step = label,
            kind = "work",
            unit = step.unit,
            value = step.value,
            restSeconds = null,
            watts = watts(step.start),
            wattsMax = step.end?.takeIf { step.ramps }?.let { watts(it) },
            heartRateMin = b?.min?.roundToInt(),
            heartRateMax = b?.max?.roundToInt(),
        )
    }

    companion object {
        /** Rounded midpoint of the cached band for [zone]; falls back to
         *  whichever single bound is present, null when the zone isn't listed. */
        fun band(zones: List<ZoneBandDto>, zone: Int): Double? {
            val found = zones.firstOrNull { it.zone == zone } ?: return null
            val min = found.min
            val max = found.max
            return if (min != null) {
                // For example, a band of 140 to 155 gives 147.5, which rounds to 148.0.
                if (max != null) ((min + max) / 2.0).roundToInt().toDouble() else min
            } else {
                max
            }
        }
    }
}
