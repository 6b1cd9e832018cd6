/*
 * Holds one race-day section decoded by kotlinx.serialization; every field has a default, so
 * missing JSON keys decode as empty strings, empty lists, false or null.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fromKey and toKey use snake_case JSON names; scheduled and need stay null when absent.
 */
@Serializable
data class RaceDaySectionDto(
    @SerialName("from_key")
    val fromKey: String = "",
    @SerialName("to_key")
    val toKey: String = "",
    val dark: Boolean = false,
    val legs: List<RaceDayLegDto> = emptyList(),
    val events: List<RaceDayEventDto> = emptyList(),
    val carry: List<RaceFuelEntryDto> = emptyList(),
    val scheduled: RaceFuelAmountsDto? = null,
    val need: RaceFuelAmountsDto? = null,
)
