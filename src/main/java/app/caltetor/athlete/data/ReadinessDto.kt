/*
 * Serializable data holder whose four fields are all nullable and default to null, so decoding
 * accepts input that omits any of them.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class ReadinessDto(
    val date: String? = null,
    val score: Int? = null,
    val band: String? = null,
    val confidence: String? = null,
)
