package app.caltetor.athlete.data

/**
 * A planned workout.
 */
data class PlanWorkoutDto(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val workoutType: String? = null,
    val sportType: String? = null,
    val weekNumber: Int = 1,
    val dayOfWeek: Int = 1,
    val dayOrder: Int? = null, // order within a day
    val sessionGroupId: String? = null,
    val sessionOrder: Int? = null,
    val targetDuration: Int? = null,
    val targetDistance: Double? = null,
    val targetTss: Int? = null,
    val targetElevationGainM: Int? = null,
    val intervals: List<IntervalDto> = emptyList(),
    // Strength
    val exercises: List<PlanExerciseDto> = emptyList(),
    val notes: String? = null,
    // Rowing specifics
    val targetStrokeRateMin: Int? = null,
    val targetStrokeRateMax: Int? = null,
    val targetSplitSeconds: Double? = null,
    val targetDragFactor: Int? = null,
    val boatClass: String? = null,
    val targetGradientPercent: Double? = null,
    val targetCarbsGPerHour: Int? = null,
)
