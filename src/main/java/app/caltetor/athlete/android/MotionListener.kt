/*
 * Turns each sensor event into a SensorReading and sends it into the producer channel of the flow
 * that AndroidErgPlatform.motion registers this listener with.
 */
package app.caltetor.athlete.android

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.caltetor.core.onwater.SensorReading
import app.caltetor.core.onwater.Vec3
import kotlinx.coroutines.channels.ProducerScope

/** Forwards each [SensorEvent] of a type in [AndroidErgPlatform.sensorTypes] into the channel. */
internal class MotionListener(
    private val platform: AndroidErgPlatform,
    private val scope: ProducerScope<SensorReading>,
) : SensorEventListener {
    override fun onSensorChanged(e: SensorEvent) {
        // Event types missing from the platform's map are dropped.
        val kind = platform.sensorTypes[e.sensor.type] ?: return
        // trySend never blocks the sensor thread; a reading is lost if the channel is full or
        // closed.
        scope.trySend(SensorReading(kind, e.timestamp, Vec3(e.values[0], e.values[1], e.values[2])))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
