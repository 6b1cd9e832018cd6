/*
 * Pairs an exercise name with its sets; sets defaults to an empty list when omitted.
 */
package app.caltetor.athlete.data

data class HistoryExerciseDto(
    val name: String,
    val sets: List<HistorySetDto> = emptyList()
)
