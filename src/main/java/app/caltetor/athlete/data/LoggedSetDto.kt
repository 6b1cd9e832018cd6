/*
 * One logged set: setType defaults to "normal", measurements to null, completed false.
 */
package app.caltetor.athlete.data

data class LoggedSetDto(
    val setNumber: Int,
    val setType: String = "normal",
    val weightKg: Double? = null,
    val reps: Int? = null,
    val rpe: Double? = null,
    val completed: Boolean = false,
)
