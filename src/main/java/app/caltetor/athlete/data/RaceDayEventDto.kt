package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-event breakout from the backend, including the aid-station overlay fields
 * distance_m / cutoff_clock / cutoff_day / time_in_hand / crew / crew_notes.
 * Every field has a default, so payloads that omit any of them still parse.
 */
@Serializable
data class RaceDayEventDto(
    val type: String = "intake",
    @SerialName("at_seconds") val atSeconds: Int? = null,
    val clock: String? = null,
    val day: Int? = null,
    val items: List<RaceFuelEntryDto> = emptyList(),
    @SerialName("water_ml") val waterMl: Int = 0,
    val name: String? = null,
    // Aid-station overlay.
    @SerialName("distance_m") val distanceM: Int? = null,
    @SerialName("cutoff_clock") val cutoffClock: String? = null,
    @SerialName("cutoff_day") val cutoffDay: Int? = null,
    @SerialName("time_in_hand") val timeInHand: Int? = null,
    val crew: List<String> = emptyList(),
    val handover: String? = null,
    @SerialName("crew_notes") val crewNotes: String? = null,
)
