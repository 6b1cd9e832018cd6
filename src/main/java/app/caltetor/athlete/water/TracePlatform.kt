package app.caltetor.athlete.water

import app.caltetor.athlete.recording.RecordingPlatform
import app.caltetor.core.onwater.GnssFix
import app.caltetor.core.onwater.SensorKind
import app.caltetor.core.onwater.SensorReading

import kotlinx.coroutines.flow.Flow

/** The sensors, location and sharing that a trace capture needs from the platform. */
interface TracePlatform : RecordingPlatform {
    /** The current clock reading in nanoseconds. */
    fun nowNanos(): Long

    /** The sensors available, by kind. */
    fun sensors(): Map<SensorKind, String>

    /** Name/value pairs describing the device. */
    val description: List<Pair<String, String>>

    /** Asks for location access; true if it was granted. */
    suspend fun requestLocation(): Boolean

    /** Motion readings at [hz]. */
    fun motion(hz: Int): Flow<SensorReading>

    /**
     * GNSS location fixes. Unlike [motion], no rate is asked for, so the platform sets how often
     * fixes arrive.
     */
    fun fixes(): Flow<GnssFix>

    /** Shares the file at [path]. */
    fun share(path: String)
}
