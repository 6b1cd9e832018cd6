package app.caltetor.athlete.data

/**
 * Workout detail. Optional fields are nullable; list fields are non-null
 * and default to empty, so `.isNotEmpty()` is always safe to call.
 */
data class WorkoutDetailDto(
    val id: String,
    val scheduledDate: String,
    val startTime: String? = null,
    val status: String,
    val name: String? = null,
    val workoutType: String? = null,
    val sportType: String? = null,
    val targetDuration: Int? = null,
    val targetDistance: Double? = null,
    val targetTss: Double? = null,
    val targetElevationGainM: Int? = null,
    val targetGradientPercent: Double? = null,
    val targetCarbsGPerHour: Int? = null,
    val pairGroupId: String? = null,
    val notes: String? = null,
    val description: String? = null,
    val intervals: List<IntervalDto> = emptyList(),
    // Rowing:
    val targetStrokeRateMin: Int? = null,
    val targetStrokeRateMax: Int? = null,
    val targetSplitSeconds: Double? = null,
    val boatClass: String? = null,
    val exercises: List<PlanExerciseDto> = emptyList(),
    val coach: CoachDto? = null,
    // Reschedule state:
    val requestedDate: String? = null,
    val rescheduleRequestedAt: String? = null,
    val rescheduleNote: String? = null,
)
