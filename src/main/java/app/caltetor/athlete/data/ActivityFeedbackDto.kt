/*
 * Holds athlete and coach notes for an activity; each field is nullable and defaults to null.
 */
package app.caltetor.athlete.data

data class ActivityFeedbackDto(
    val id: String? = null,
    val athleteNotes: String? = null,
    val coachNotes: String? = null,
    val coachReviewedAt: String? = null
)
