/*
 * Serializable band pairing a required zone number with optional min and max bounds.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class ZoneBandDto(
    val zone: Int,
    val min: Double? = null,
    val max: Double? = null,
)
