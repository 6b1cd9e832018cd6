package app.caltetor.athlete.ui

/** The session completion card: sets, reps, work and rest time, and the per-exercise breakdown. */
data class WorkoutSummary(
    val setsDone: Int,
    val setsTotal: Int,
    val reps: Int,
    val workSeconds: Int,
    val restSeconds: Int,
    val exercises: List<ExerciseSummary>,
)
