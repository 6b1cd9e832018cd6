/*
 * Serializable race-day leg from fromM to toM, read from snake_case keys; the target seconds and
 * pace may be null.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaceDayLegDto(
    @SerialName("from_m") val fromM: Int = 0,
    @SerialName("to_m") val toM: Int = 0,
    @SerialName("target_seconds") val targetSeconds: Int? = null,
    @SerialName("pace_s_per_km") val paceSPerKm: Int? = null,
)
