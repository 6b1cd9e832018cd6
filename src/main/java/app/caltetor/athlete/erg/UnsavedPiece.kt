package app.caltetor.athlete.erg

/**
 * A piece held only on the device, identified by [ref], with its start time (if known)
 * and its duration in seconds.
 */
data class UnsavedPiece(
    val ref: String,
    val startedAt: String?,
    val seconds: Double,
)
