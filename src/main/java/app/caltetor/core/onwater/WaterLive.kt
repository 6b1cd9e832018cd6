package app.caltetor.core.onwater

import app.caltetor.core.recording.PieceClock

/** The live readout; times in seconds of the rowing clock, distances in metres. */
data class WaterLive(
    val elapsedSeconds: Double = 0.0,
    val movingSeconds: Double = 0.0,
    val state: WaterState = WaterState.READY,
    val piece: PieceClock? = null,
    val distance: Double = 0.0,
    val splitSeconds: Double? = null,
    val averageSplitSeconds: Double? = null,
    val rate: Double? = null,
    val strokeCount: Int = 0,
    val metresPerStroke: Double? = null,
    val speed: Double? = null,
    val heartRate: Int? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val accuracy: Float? = null,
    val fixUtcMs: Long? = null,
    val lapSeconds: Double = 0.0,
    val lapDistance: Double = 0.0,
    val detecting: Boolean = false,
    val autoPaused: Boolean = false,
)
