/*
 * Holds one race leg decoded by kotlinx.serialization from snake_case JSON keys; missing from_m,
 * to_m and distance_m decode as 0, and every other missing field decodes as null.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values are kept exactly as decoded, so distanceM is not derived from fromM and toM, and daylight
 * can be true, false or null.
 */
@Serializable data class RaceLegDto(
    val daylight: Boolean? = null,
    val fuel: RaceFuelDto? = null,
    @SerialName("from_m") val fromM: Int = 0,
    @SerialName("to_m") val toM: Int = 0,
    @SerialName("distance_m") val distanceM: Int = 0,
    @SerialName("elevation_gain_m") val gainM: Int? = null,
    @SerialName("elevation_loss_m") val lossM: Int? = null,
    @SerialName("target_seconds") val targetSeconds: Int? = null,
    @SerialName("elapsed_seconds") val elapsedSeconds: Int? = null,
    @SerialName("pace_s_per_km") val paceSPerKm: Int? = null,
    @SerialName("effort_pace_s_per_km") val effortPaceSPerKm: Int? = null,
)
