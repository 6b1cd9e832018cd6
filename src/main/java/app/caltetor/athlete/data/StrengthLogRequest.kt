package app.caltetor.athlete.data

// Payload for logging a strength session. `durationSeconds` covers the whole session; the
// assignment and template links are optional.
data class StrengthLogRequest(
    val name: String,
    val durationSeconds: Int,
    val assignmentId: String? = null,
    val templateId: String? = null,
    val exercises: List<LoggedExerciseDto> = emptyList(),
)
