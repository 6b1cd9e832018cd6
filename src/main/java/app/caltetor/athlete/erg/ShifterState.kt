package app.caltetor.athlete.erg

import app.caltetor.core.controllers.Side

/**
 * Connectivity state of an external shifter: whether it is ready and, when
 * known, its battery and active side.
 */
data class ShifterState(
    val id: String,
    val name: String,
    val ready: Boolean = false,
    /** Battery percent as reported, null when unknown. */
    val battery: Int? = null,
    val side: Side? = null,
)
