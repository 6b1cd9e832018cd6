/*
 * Serializable pack item whose capacity is read from the key capacity_ml and stays null when that
 * key is absent.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RacePackItemDto(
    val name: String = "",
    val required: Boolean = false,
    @SerialName("capacity_ml") val capacityMl: Int? = null,
)
