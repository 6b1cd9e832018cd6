/*
 * Critical-power figures decoded from JSON with snake_case keys; cp and wPrime are required, and
 * the other fields are null when absent.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CriticalPowerDto(
    val cp: Double,
    @SerialName("w_prime") val wPrime: Double,
    val pmax: Double? = null,
    val see: Double? = null,
    @SerialName("as_of") val asOf: String? = null,
    val source: String? = null,
    @SerialName("cp_change") val cpChange: Double? = null,
)
