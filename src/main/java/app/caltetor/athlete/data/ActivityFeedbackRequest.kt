/*
 * Feedback an athlete sends about an activity, serialized with kotlinx.serialization under
 * snake_case keys.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a request may carry any subset of the three values; under
 * default Json settings, fields left at their default are omitted.
 */
@Serializable
data class ActivityFeedbackRequest(
    @SerialName("workout_feel") val workoutFeel: Int? = null,
    @SerialName("workout_rpe") val workoutRpe: Int? = null,
    @SerialName("athlete_notes") val athleteNotes: String? = null
)
