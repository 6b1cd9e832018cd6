/*
 * A named strength workout with optional assignment, template and date fields, plus exercises that
 * default to empty.
 */
package app.caltetor.athlete.data

data class StrengthWorkoutDto(
    val assignmentId: String? = null,
    val templateId: String? = null,
    val name: String,
    val scheduledDate: String? = null,
    val exercises: List<StrengthExerciseDto> = emptyList(),
)
