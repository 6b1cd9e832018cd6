/*
 * Holds one fuel shortfall entry decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped onto camelCase properties.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as empty strings, zero counts or nulls
 * rather than failing.
 */
@Serializable
data class RaceFuelShortfallDto(
    @SerialName("item_id") val itemId: String = "",
    val name: String = "",
    val brand: String? = null,
    val short: Int = 0,
    @SerialName("stage_index") val stageIndex: Int = 0,
    @SerialName("at_seconds") val atSeconds: Int? = null,
    val clock: String? = null,
    val day: Int? = null,
    @SerialName("before_key") val beforeKey: String = "",
    @SerialName("before_name") val beforeName: String? = null,
)
