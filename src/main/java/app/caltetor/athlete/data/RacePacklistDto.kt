package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

/**
 * Wire shape of a race packlist. A missing field falls back to a default
 * rather than throwing.
 */
@Serializable
data class RacePacklistDto(
    val equipment: List<RacePackItemDto> = emptyList(),
    val capacity: RacePackCapacityDto? = null,
    val bags: List<RacePackBagDto> = emptyList(),
    val nutrition: List<RacePackFuelDto> = emptyList(),
)
