package app.caltetor.athlete.erg

/**
 * The treadmill's live state as the athlete needs to see it: whether the app
 * is steering it, what speed it reports, and the incline.
 */
data class TreadmillState(
    val controlled: Boolean,
    /** Null while no speed is known. */
    val speedKmh: Double?,
    val inclinePercent: Double,
    /** Whether the connected model accepts an incline. */
    val takesIncline: Boolean,
    val intensity: Int?,
)
