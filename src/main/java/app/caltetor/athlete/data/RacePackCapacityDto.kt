/*
 * Serializable ml amount and optional required value, defaulting to 0 and null.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RacePackCapacityDto(
    val ml: Int = 0,
    val required: Int? = null
)
