package app.caltetor.athlete.ui

/**
 * What the capture screen shows: what's around, what connected, the live
 * telemetry (button states + frame counter), and a short recent tail.
 */
data class ShifterCaptureState(
    val found: List<Pair<String, String>> = emptyList(),
    val connecting: String? = null,
    val connected: String? = null,
    val firmware: String? = null,
    val mode: String? = null,
    /** Key to pressed, for the connected shifter's current buttons. */
    val buttons: List<Pair<String, Boolean>> = emptyList(),
    val frames: Int = 0,
    val recent: List<String> = emptyList(),
    val error: String? = null,
)
