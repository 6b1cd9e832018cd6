package app.caltetor.athlete.water

import app.caltetor.athlete.recording.RecordingPlatform
import app.caltetor.core.onwater.GnssFix
import app.caltetor.core.onwater.SensorReading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Platform services needed by the on-water layer. Sensor and GNSS streams
 * default to empty flows.
 */
interface WaterPlatform : RecordingPlatform {
    fun nowNanos(): Long
    suspend fun requestLocation(): Boolean

    val deviceModel: String

    fun timezone(): Pair<String, Int>
    /**
     * These defaults emit nothing and complete, so a platform without GNSS or motion sensors need
     * not override them.
     */
    fun fixes(): Flow<GnssFix> = emptyFlow()
    fun motion(hz: Int): Flow<SensorReading> = emptyFlow()
}

/** Motion and GNSS from somewhere other than the phone's own sensors. */
interface WaterSensors {
    fun motion(hz: Int): Flow<SensorReading>
    fun fixes(): Flow<GnssFix>
}
