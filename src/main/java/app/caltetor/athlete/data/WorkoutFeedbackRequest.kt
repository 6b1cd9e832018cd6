/*
 * Serializable request body for workout feedback: only completed is required, the other fields
 * default to null, and two map to snake_case JSON keys.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkoutFeedbackRequest(
    val feeling: String? = null,
    val effort: Int? = null,
    @SerialName("athlete_notes") val athleteNotes: String? = null,
    val completed: Boolean,
    @SerialName("skip_reason") val skipReason: String? = null,
)
