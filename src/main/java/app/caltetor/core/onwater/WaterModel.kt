package app.caltetor.core.onwater

/** A GNSS fix on the session clock: [tMillis] is ms since the session start. */
data class Fix(
    val tMillis: Double,
    val utcMs: Long,
    val latitude: Double,
    val longitude: Double,
    val accuracyMeters: Float?,
    val speedMs: Float?,
    val bearing: Float?,
    val altitude: Double?,
)

enum class WaterCommand { START, LAP, PAUSE, RESUME, FINISH }

enum class WaterState { READY, ROWING, PAUSED }

/** [trigger]: "auto" (every 500 m), "interval" (a piece ended), "manual", "coach" or "finish". */
data class WaterLap(
    val startSeconds: Double,
    val elapsedSeconds: Double,
    val distance: Double,
    val trigger: String,
    val intervalIndex: Int,
    val rest: Boolean,
)

data class WaterStroke(
    val catchSeconds: Double,
    val rate: Double?,
    val metresPerStroke: Double?,
    val driveSeconds: Double?,
    val recoverySeconds: Double?,
    val peakSurge: Double?,
    val intervalIndex: Int,
)

data class WaterSample(
    val elapsedSeconds: Double,
    val lat: Double?,
    val lon: Double?,
    val altitude: Double?,
    val accuracy: Float?,
    val speed: Double?,
    val distance: Double,
    val heartRate: Int?,
    val strokeRate: Double?,
    val intervalIndex: Int,
)
