/*
 * One calendar workout with planned targets, completion state and adherence; only id is required.
 */
package app.caltetor.athlete.data

/**
 * Defaults make an entry built from id alone a planned workout that is not completed.
 */
data class CalendarWorkoutDto(
    val id: String,
    val kind: String = "planned",
    val status: String? = null,
    val date: String? = null,
    val name: String? = null,
    val workoutType: String? = null,
    val sportType: String? = null,
    val plannedDuration: Int? = null,
    val plannedDistance: Double? = null,
    val plannedTss: Double? = null,
    val completed: Boolean = false,
    val adherence: AdherenceDto? = null,
    val completedActivityId: String? = null
)
