package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A race control point. Every field is optional on the wire and falls back to
 * its default when absent.
 */
@Serializable
data class RaceControlDto(
    @SerialName("distance_m") val distanceM: Int = 0,
    val kind: String? = null,
    val kinds: List<String> = emptyList(),
    val name: String? = null,
    val notes: String? = null,
    @SerialName("cutoff_at_seconds") val cutoffAtSeconds: Int? = null,
    @SerialName("elapsed_seconds") val elapsedSeconds: Int? = null,
    @SerialName("time_in_hand") val timeInHand: Int? = null,
    val crew: List<String> = emptyList(),
    val handover: String? = null,
    @SerialName("temp_c") val tempC: Double? = null,
    @SerialName("temp_source") val tempSource: String? = null,
)
