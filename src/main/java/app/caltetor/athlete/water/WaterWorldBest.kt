/*
 * Holds a boat class, a lightweight flag and a time in seconds, serializable with
 * kotlinx.serialization.
 */
package app.caltetor.athlete.water

import kotlinx.serialization.Serializable

@Serializable
data class WaterWorldBest(
    val boatClass: String,
    val lightweight: Boolean,
    val seconds: Double,
)
