/*
 * Serializable record of one race pack part, with defaults for missing fields.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

/**
 * An absent field decodes to its default: "start", 0 or null.
 */
@Serializable
data class RacePackPartDto(
    val kind: String = "start",
    val quantity: Int = 0,
    val bag: String? = null,
)
