/*
 * Six fixed roles, whose ordinals follow declaration order from MACHINE to CONTROLS.
 */
package app.caltetor.athlete.ui

internal enum class PairRole {
    MACHINE,
    POWER,
    CADENCE,
    HEART_RATE,
    CORE_TEMPERATURE,
    CONTROLS,
}
