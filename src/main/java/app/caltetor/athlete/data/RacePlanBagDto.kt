package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

/** A named race plan bag with its item list and station list. */
@Serializable
data class RacePlanBagDto(
    val name: String = "",
    val items: List<String> = emptyList(),
    val stations: List<String> = emptyList(),
)
