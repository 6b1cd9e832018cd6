package app.caltetor.athlete.erg

import kotlinx.serialization.Serializable

/**
 * A critical-power model: `W = W' + P_c * t`, with critical power [cp] and [wPrime] as W'.
 */
@Serializable
data class ErgPowerModel(val cp: Double, val wPrime: Double)
