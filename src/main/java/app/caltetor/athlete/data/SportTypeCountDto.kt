package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SportTypeCountDto(
    @SerialName("sport_type") val sportType: String,
    val count: Int = 0,
)
