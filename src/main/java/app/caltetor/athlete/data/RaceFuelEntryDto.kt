/*
 * Holds one race fuel entry for kotlinx.serialization, mapping the snake_case JSON keys item_id
 * and from_aid_station to properties.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON lacking any key still decodes; missing nullable fields
 * stay null.
 */
@Serializable
data class RaceFuelEntryDto(
    @SerialName("item_id") val itemId: String = "",
    val name: String = "",
    val brand: String? = null,
    val serving: String? = null,
    val quantity: Int? = null,
    @SerialName("from_aid_station") val fromAidStation: Boolean = false,
    val bottle: String? = null,
)
