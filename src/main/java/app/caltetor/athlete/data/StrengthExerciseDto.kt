package app.caltetor.athlete.data

// A strength exercise's detail: name and target sets/reps/rest, the previous sets, superset
// pairing, the personal best, and the planned structure (planned sets, warm-ups, drops).
// Optional fields are nullable or defaulted.
data class StrengthExerciseDto(
    val name: String,
    val sets: Int = 3,
    val repRangeMin: Int? = null,
    val repRangeMax: Int? = null,
    val restSeconds: Int = 90,
    val rpe: Double? = null,
    val targetType: String? = null,
    val durationSeconds: Int? = null,
    val notes: String? = null,
    val previousSets: List<PreviousSetDto> = emptyList(),
    val supersetGroup: String? = null,
    val best: ExerciseBestDto? = null,
    // Planned structure of the exercise.
    val plannedSets: List<PlannedSetDto> = emptyList(),
    val warmups: List<WarmupSetDto> = emptyList(),
    val warmupRestSeconds: Int? = null,
    val drops: Int = 0,
    val dropsAfter: String? = null,
    val dropPercent: Int? = null,
    val dropReps: Int? = null,
    // Suggested working load; null when none is available.
    val suggestedLoad: SuggestedLoadDto? = null,
)
