/*
 * Serializable data holder; when a field is absent from decoded input, ml falls back to 0 and
 * bottle to null.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RaceWaterDto(
    val ml: Int = 0,
    val bottle: String? = null,
)
