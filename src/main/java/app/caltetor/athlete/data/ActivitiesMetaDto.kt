package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Activities meta response: the per-sport-type entries, read from the
 * top-level `sport_types` field.
 */
@Serializable
data class ActivitiesMetaDto(
    @SerialName("sport_types") val sportTypes: List<SportTypeCountDto> = emptyList(),
)
