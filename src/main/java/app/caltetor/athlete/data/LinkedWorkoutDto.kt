/*
 * Workout record where only id is required; other fields default to null, coachAssigned to false.
 */
package app.caltetor.athlete.data

data class LinkedWorkoutDto(
    val id: String,
    val name: String? = null,
    val workoutType: String? = null,
    val sportType: String? = null,
    val scheduledDate: String? = null,
    val status: String? = null,
    val coachAssigned: Boolean = false,
    val coachName: String? = null,
    val adherence: AdherenceDto? = null,
)
