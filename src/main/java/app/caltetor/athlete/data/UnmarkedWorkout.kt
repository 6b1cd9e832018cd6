/*
 * Immutable workout record whose id, date and name are all required strings.
 */
package app.caltetor.athlete.data

data class UnmarkedWorkout(
    val id: String,
    val date: String,
    val name: String
)
