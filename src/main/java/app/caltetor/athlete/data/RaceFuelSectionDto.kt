package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One section of a race fueling plan. */
@Serializable
data class RaceFuelSectionDto(
    @SerialName("from_key") val fromKey: String = "",
    @SerialName("to_key") val toKey: String = "",
    val rows: List<RaceFuelRowDto> = emptyList(),
    val carry: List<RaceFuelEntryDto> = emptyList(),
    val scheduled: RaceFuelAmountsDto? = null,
    val need: RaceFuelAmountsDto? = null,
)
