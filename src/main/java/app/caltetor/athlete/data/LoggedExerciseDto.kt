/*
 * Named exercise with its logged sets, empty when none given.
 */
package app.caltetor.athlete.data

data class LoggedExerciseDto(
    val name: String,
    val sets: List<LoggedSetDto> = emptyList(),
)
