/*
 * A built PM5 workout and its intervals; forMachine hands the program only to a machine kind it
 * was written for.
 */
package app.caltetor.core.pm5

data class Pm5Program(
    val workoutType: WorkoutType,
    val machine: String,
    val dragFactor: Int = 0,
    val splitUnit: Pm5Unit? = null,
    val splitValue: Int? = null,
    val intervals: List<Pm5Interval>,
) {
    /** This program as [kind] can row it: null when it was written for another kind of machine. */
    fun forMachine(kind: MachineKind): Pm5Program? = takeIf {
        when {
            // A PM5 takes any program whatever its machine string, and it is checked first, so it
            // wins over the bike and treadmill flags.
            kind == MachineKind.PM5 -> true
            kind.bike -> machine == "bike"
            kind.treadmill -> machine == "treadmill"
            else -> machine == "rower"
        }
    }
}

/**
 * value is counted in unit's terms. restSeconds is null for a rest-free single piece and at least
 * 0 in interval programs built by the mapper.
 */
data class Pm5Interval(
    val step: String?,
    val kind: String,
    val unit: Pm5Unit,
    val value: Int,
    val restSeconds: Int?,
    val restOpen: Boolean = false,
    val paceSeconds: Int? = null,
    val strokeRateMin: Int? = null,
    val strokeRateMax: Int? = null,
    val watts: Int? = null,
    val paceMin: Int? = null,
    val paceMax: Int? = null,
    val wattsMin: Int? = null,
    val wattsMax: Int? = null,
    val heartRate: Int? = null,
    val heartRateMin: Int? = null,
    val heartRateMax: Int? = null,
    val heartRateZone: Int? = null,
    val restWatts: Int? = null,
    val heartRateBands: Map<String, HeartRateBand> = emptyMap(),
)

data class HeartRateBand(val min: Int, val max: Int)
