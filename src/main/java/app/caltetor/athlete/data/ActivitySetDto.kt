package app.caltetor.athlete.data

/** One set of an exercise: repetitions, weight and duration as received. */
data class ActivitySetDto(
    val exerciseName: String? = null,
    val exerciseCategory: String? = null,
    val repetitions: Int? = null,
    val weight: Double? = null,
    val durationSeconds: Double? = null,
)
