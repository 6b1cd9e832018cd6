/*
 * Holds one race plan summary for kotlinx serialization; id, name and date come from snake_case
 * keys, and absent optional fields take their defaults.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RacePlanSummaryDto(
    @SerialName("race_id") val raceId: String,
    @SerialName("race_name") val raceName: String,
    @SerialName("race_date") val raceDate: String? = null,
    val location: String? = null,
    val priority: String? = null,
    val finalized: Boolean = false,
)
