package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One stage of the race day, or a rest day. */
@Serializable
data class RaceDayStageDto(
    val index: Int = 0,
    val number: Int? = null,
    @SerialName("rest_day") val restDay: Boolean = false,
    val name: String? = null,
    val stops: List<RaceDayStopDto> = emptyList(),
    val sections: List<RaceDaySectionDto> = emptyList(),
    /** Fuel entries of this stage that are not placed in any section. */
    val unplaced: List<RaceFuelEntryDto> = emptyList(),
)
