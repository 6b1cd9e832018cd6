/*
 * Holds one race fuel stop for kotlinx.serialization, mapping the snake_case JSON keys onto
 * camelCase properties.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes: for example, distance
 * becomes 0, kind becomes "stop" and the lists become empty.
 */
@Serializable
data class RaceFuelStopDto(
    val key: String = "",
    val kind: String = "stop",
    val name: String? = null,
    @SerialName("distance_m") val distanceM: Int = 0,
    @SerialName("elapsed_seconds") val elapsedSeconds: Int? = null,
    val clock: String? = null,
    val day: Int? = null,
    val bags: List<RaceFuelBagDto> = emptyList(),
    val refills: List<RaceFuelEntryDto> = emptyList(),
)
