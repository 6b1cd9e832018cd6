/*
 * Serializable fuel row whose atSeconds is read from the JSON key at_seconds and defaults to 0
 * when missing.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaceFuelRowDto(
    @SerialName("at_seconds") val atSeconds: Int = 0,
    val clock: String? = null,
    val day: Int? = null,
    val items: List<RaceFuelEntryDto> = emptyList(),
)
