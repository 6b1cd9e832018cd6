/*
 * Models a single recommendation as four optional strings for kotlinx.serialization.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode as null through their defaults, and the serialized key action_label fills
 * actionLabel.
 */
@Serializable
data class RecommendationDto(
    val priority: String? = null,
    val action: String? = null,
    @SerialName("action_label") val actionLabel: String? = null,
    val reason: String? = null
)
