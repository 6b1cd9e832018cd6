/*
 * Describes one race-day stop decoded by kotlinx.serialization, with snake_case JSON keys mapped
 * through @SerialName.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error: kind becomes "stop",
 * distances and fluid become 0, lists become empty, and timing, cutoff and crew-note fields stay
 * null so a missing value is distinguishable from zero.
 */
@Serializable
data class RaceDayStopDto(
    val key: String = "",
    val kind: String = "stop",
    val name: String? = null,
    @SerialName("distance_m") val distanceM: Int = 0,
    @SerialName("elapsed_seconds") val elapsedSeconds: Int? = null,
    val clock: String? = null,
    val day: Int? = null,
    @SerialName("cutoff_clock") val cutoffClock: String? = null,
    @SerialName("cutoff_day") val cutoffDay: Int? = null,
    @SerialName("time_in_hand") val timeInHand: Int? = null,
    val crew: List<String> = emptyList(),
    val handover: String? = null,
    @SerialName("crew_notes") val crewNotes: String? = null,
    val bags: List<RaceDayBagDto> = emptyList(),
    val refills: List<RaceFuelEntryDto> = emptyList(),
    val water: List<RaceWaterDto> = emptyList(),
    @SerialName("fluid_ml") val fluidMl: Int = 0,
)
