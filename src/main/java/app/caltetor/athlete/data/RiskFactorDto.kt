/*
 * Carries one JSON-decoded risk factor; every field defaults to null when its key is absent.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RiskFactorDto(
    val type: String? = null,
    val severity: String? = null,
    val description: String? = null,
    val count: Int? = null,
    @SerialName("max_pain") val maxPain: Int? = null,
    @SerialName("activity_related") val activityRelated: Boolean? = null,
    @SerialName("race_related") val raceRelated: Boolean? = null,
)
