/*
 * Builds a PM5 program from authored steps by first expanding repeats into one flat list. Each
 * work step then becomes an interval, and each rest step adds to the rest of the interval just
 * before it. Every step without a usable duration, and an interval count over the limit, is
 * collected as a reason, and any reason rejects the whole workout. Otherwise the intervals decide
 * the workout type, and only a single rest-free piece gets a split.
 */
package app.caltetor.core.pm5

/** An authored workout step; a repeat step holds [steps] done [repeat] times. */
data class Pm5Step(
    val type: String,
    val durationType: String,
    val durationSeconds: Int? = null,
    val durationMeters: Int? = null,
    val durationCalories: Int? = null,
    val targetType: String? = null,
    val targetValue: Double? = null,
    val targetValueTo: Double? = null,
    val strokeRateMin: Int? = null,
    val strokeRateMax: Int? = null,
    val repeat: Int = 0,
    val steps: List<Pm5Step> = emptyList(),
)

/**
 * The drag factor is copied into the program unchanged, and a null machine becomes "rower" (see
 * machine below).
 */
data class Pm5Source(val sportType: String, val machine: String?, val steps: List<Pm5Step>, val dragFactor: Int)

/** Why a workout can't go on a PM5: [code] for the step, with the [value] against the PM5's [limit]. */
data class Pm5Reason(val step: String?, val code: String, val value: Int, val limit: Int)

/**
 * A build ends in exactly one of these; Rejected is only returned with at least one reason.
 */
sealed class Pm5Result {
    data class Ok(val program: Pm5Program) : Pm5Result()
    data class Rejected(val reasons: List<Pm5Reason>) : Pm5Result()
}

/** Turns authored steps into a PM5 program: work steps become intervals, a rest step the rest after one. */
object Pm5Mapper {
    /** The most intervals a PM5 variable-interval workout takes. */
    private const val MAX_INTERVALS = 30

    fun build(source: Pm5Source): Pm5Result {
        val reasons = mutableListOf<Pm5Reason>()
        val intervals = mutableListOf<Pm5Interval>()
        // Step names are positions in the flattened list counted from 1, so each pass of a repeat
        // gets new names: a repeat of [work, rest] done twice names them 1, 2, 3 and 4.
        flatten(source.steps).forEachIndexed { i, s ->
            val name = "${i + 1}"
            if (s.type == "rest") {
                // A rest before any work step has no interval to attach to and is dropped without
                // a reason.
                val last = intervals.lastOrNull() ?: return@forEachIndexed
                // Back-to-back rests add up: work, then rest 60, then rest 30 gives restSeconds
                // 90. The latest rest alone decides restOpen, and earlier rest watts stay unless
                // the latest rest sets a power target.
                intervals[intervals.lastIndex] = last.copy(restSeconds = (last.restSeconds ?: 0) + (s.durationSeconds ?: 0),
                    restOpen = s.durationType == "open", restWatts = s.targetValue?.takeIf { s.targetType == "power" }?.toInt() ?: last.restWatts)
                return@forEachIndexed
            }
            // An unknown duration type, or the matching duration field left null, leaves unit or
            // value null and falls into missing_duration.
            val (unit, value) = when (s.durationType) {
                "time" -> Pm5Unit.TIME to s.durationSeconds
                "distance" -> Pm5Unit.DISTANCE to s.durationMeters
                "calories" -> Pm5Unit.CALORIES to s.durationCalories
                else -> null to null
            }
            // Zero and negative durations are rejected too, with the value (or 0) and a limit of
            // 0. The loop carries on so every bad step is reported.
            if (unit == null || value == null || value <= 0) {
                reasons += Pm5Reason(name, "missing_duration", value ?: 0, 0); return@forEachIndexed
            }
            // A lone targetValue sets the single target, and with targetValueTo it becomes the low
            // bound instead. For example, pace 120 to 130 gives paceMin 120, paceMax 130 and
            // paceSeconds null.
            intervals += Pm5Interval(
                step = name, kind = s.type, unit = unit, value = value, restSeconds = null,
                paceSeconds = s.targetValue?.takeIf { s.targetType == "pace" && s.targetValueTo == null }?.toInt(),
                paceMin = s.targetValue?.takeIf { s.targetType == "pace" && s.targetValueTo != null }?.toInt(),
                paceMax = s.targetValueTo?.takeIf { s.targetType == "pace" }?.toInt(),
                watts = s.targetValue?.takeIf { s.targetType == "power" && s.targetValueTo == null }?.toInt(),
                wattsMin = s.targetValue?.takeIf { s.targetType == "power" && s.targetValueTo != null }?.toInt(),
                wattsMax = s.targetValueTo?.takeIf { s.targetType == "power" }?.toInt(),
                strokeRateMin = s.strokeRateMin, strokeRateMax = s.strokeRateMax,
                heartRate = s.targetValue?.takeIf { s.targetType == "heart_rate" && s.targetValueTo == null }?.toInt(),
                heartRateMin = s.targetValue?.takeIf { s.targetType == "heart_rate" && s.targetValueTo != null }?.toInt(),
                heartRateMax = s.targetValueTo?.takeIf { s.targetType == "heart_rate" }?.toInt(),
                heartRateZone = s.targetValue?.takeIf { s.targetType == "heart_rate_zone" }?.toInt(),
            )
        }
        // Counted after expansion, so a repeat of 31 work steps is rejected with value 31 and
        // limit 30.
        if (intervals.size > MAX_INTERVALS) reasons += Pm5Reason(null, "too_many_intervals", intervals.size, MAX_INTERVALS)
        if (reasons.isNotEmpty()) return Pm5Result.Rejected(reasons)
        // With no steps, or only rest steps, the result is an open piece with no intervals.
        if (intervals.isEmpty()) return Pm5Result.Ok(Pm5Program(WorkoutType.JUST_ROW, machine(source), source.dragFactor, intervals = emptyList()))
        // A single interval counts as a fixed piece only if no rest followed it. Only such a piece
        // gets a split, a quarter of its value by integer division (2000 m gives 500, 7 calories
        // gives 1). In every other program a null rest becomes 0.
        val single = intervals.singleOrNull()?.takeIf { it.restSeconds == null }
        val type = when {
            single?.unit == Pm5Unit.TIME -> WorkoutType.FIXED_TIME
            single?.unit == Pm5Unit.DISTANCE -> WorkoutType.FIXED_DISTANCE
            single?.unit == Pm5Unit.CALORIES -> WorkoutType.FIXED_CALORIES
            // One open rest anywhere makes the whole program undefined-rest.
            intervals.any { it.restOpen } -> WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST
            else -> WorkoutType.VARIABLE_INTERVAL
        }
        // A single piece is split in quarters, as a race without a split is.
        val program = Pm5Program(type, machine(source), source.dragFactor, single?.unit, single?.let { it.value / 4 },
            intervals = if (single != null) intervals else intervals.map { it.copy(restSeconds = it.restSeconds ?: 0) })
        return Pm5Result.Ok(program)
    }

    private fun machine(source: Pm5Source) = source.machine ?: "rower"

    /**
     * Repeats expand recursively, so nested counts multiply (3 inside 2 gives 6 passes). The
     * repeat step itself is never emitted, and a count of zero or less drops its steps.
     */
    private fun flatten(steps: List<Pm5Step>): List<Pm5Step> = steps.flatMap { s ->
        if (s.type == "repeat") List(s.repeat.coerceAtLeast(0)) { flatten(s.steps) }.flatten() else listOf(s)
    }
}
