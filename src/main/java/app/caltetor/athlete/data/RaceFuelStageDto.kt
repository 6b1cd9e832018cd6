package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One stage: a rest day, or a stage with its stops. */
@Serializable
data class RaceFuelStageDto(
    val index: Int = 0,
    val number: Int? = null,
    @SerialName("rest_day") val restDay: Boolean = false,
    val name: String? = null,
    val stops: List<RaceFuelStopDto> = emptyList(),
    val sections: List<RaceFuelSectionDto> = emptyList(),
    // Entries of the stage that are not placed.
    val unplaced: List<RaceFuelEntryDto> = emptyList(),
)
