/*
 * Holds one link candidate: a required id with optional descriptive fields and two flags.
 */
package app.caltetor.athlete.data

/**
 * Every field but id defaults to null, or to false for the two Boolean flags.
 */
data class LinkCandidateDto(
    val id: String,
    val name: String? = null,
    val workoutType: String? = null,
    val sportType: String? = null,
    val scheduledDate: String? = null,
    val coachAssigned: Boolean = false,
    val coachName: String? = null,
    val matchKind: String? = null,
    val plannedSport: String? = null,
    val sameDay: Boolean = false,
)
