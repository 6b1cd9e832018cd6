package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Summary of a single recorded activity. Every field except [id] is optional,
 * so a row without it still deserialises.
 */
@Serializable
data class ActivitySummaryDto(
    val id: String,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("subtype") val subtype: String? = null,
    val name: String? = null,
    @SerialName("source_name") val sourceName: String? = null,
    // Start as an instant and as local wall-clock time, kept as separate fields.
    @SerialName("started_at") val startedAt: String? = null,
    @SerialName("started_at_local") val startedAtLocal: String? = null,
    val duration: Double? = null,
    val distance: Double? = null,
    @SerialName("avg_heartrate") val avgHeartrate: Double? = null,
    @SerialName("avg_power") val avgPower: Double? = null,
    val tss: Double? = null,
    // Sources this activity was recorded with.
    val recordedWith: List<String> = emptyList(),
    val adherence: AdherenceDto? = null
)
