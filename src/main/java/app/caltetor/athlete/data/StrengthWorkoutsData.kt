package app.caltetor.athlete.data

/**
 * Every field has a default, so an empty instance yields no sessions.
 */
data class StrengthWorkoutsData(
    val today: StrengthWorkoutDto? = null,
    val scheduled: List<StrengthWorkoutDto> = emptyList(),
    val templates: List<StrengthWorkoutDto> = emptyList(),
) {
    /** The scheduled workouts, or today's workout alone when none are scheduled. */
    val sessions: List<StrengthWorkoutDto>
        get() = if (scheduled.isEmpty()) listOfNotNull(today) else scheduled
}
