/*
 * Holds one past log's name, optional date and duration, and its exercises.
 */
package app.caltetor.athlete.data

data class StrengthLogSummaryDto(
    val id: String,
    val name: String,
    val date: String? = null,
    val durationSeconds: Int? = null,
    val exercises: List<HistoryExerciseDto> = emptyList(),
)
