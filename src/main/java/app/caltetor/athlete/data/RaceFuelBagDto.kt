package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RaceFuelBagDto(
    val id: String,
    val name: String,
    val items: List<RaceFuelEntryDto> = emptyList(),
)
