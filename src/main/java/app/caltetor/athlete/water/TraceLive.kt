package app.caltetor.athlete.water

/** What a capture shows while it runs. */
data class TraceLive(
    val elapsedMs: Double,
    val motionRows: Int,
    val measuredHz: Double,
    val fixes: Int,
    val lastAccuracy: Float?,
    val heartRate: Int?,
    val gaps: Int,
    val withGps: Boolean,
)
