package app.caltetor.stubs.water

import app.caltetor.athlete.water.WaterSensors
import app.caltetor.core.onwater.GnssFix
import app.caltetor.core.onwater.SensorKind
import app.caltetor.core.onwater.SensorReading
import app.caltetor.core.onwater.Vec3
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.random.Random

/**
 * STAND-IN, not a sensor: made-up GPS fixes and motion readings of a boat rowing at [rate]
 * strokes a minute and about [speed] m/s on a straight line, for running the water screens
 * without a phone on the water. Selected by `CaltetorAthleteApplication.waterStandIn`, which hands it
 * to the Android platform in place of the phone's sensors.
 */
class WaterStandIn(
    private val clock: () -> Long,
    private val rate: Double = 24.0,
    private val speed: Double = 4.0,
    private val start: Pair<Double, Double> = 52.5160 to 13.3770,
) : WaterSensors {
    private val origin = clock()
    private val random = Random(7)

    override fun motion(hz: Int): Flow<SensorReading> = flow {
        while (true) {
            val t = clock()
            val surge = surge((t - origin) / 1e9) + random.nextDouble(-0.1, 0.1)
            val linear = Vec3(random.nextDouble(-0.05, 0.05).toFloat(), surge.toFloat(), random.nextDouble(-0.05, 0.05).toFloat())
            val gravity = Vec3(0f, 0f, 9.81f)
            emit(SensorReading(SensorKind.LinearAcceleration, t, linear))
            emit(SensorReading(SensorKind.Gravity, t, gravity))
            emit(SensorReading(SensorKind.Gyroscope, t, Vec3(0f, 0f, 0f)))
            emit(SensorReading(SensorKind.Accelerometer, t, Vec3(linear.x, linear.y, linear.z + gravity.z)))
            delay(1000L / hz)
        }
    }

    override fun fixes(): Flow<GnssFix> = flow {
        while (true) {
            val t = clock()
            val s = (t - origin) / 1e9
            val north = speed * s
            emit(
                GnssFix(
                    tNanos = t, utcMs = System.currentTimeMillis(),
                    lat = start.first + north / 111_195.0 + random.nextDouble(-1e-6, 1e-6),
                    lon = start.second,
                    accuracy = 4f, speed = (speed + random.nextDouble(-0.2, 0.2)).toFloat(),
                    bearing = 0f, altitude = 34.0,
                ),
            )
            delay(1000)
        }
    }

    /** Boat acceleration over one stroke: a check at the catch, a push in the drive, a slow run-out. */
    private fun surge(s: Double): Double {
        val period = 60.0 / rate
        val p = (s % period) / period
        return when {
            p < 0.05 -> -3.0 * sin(PI * p / 0.05)
            p < 0.35 -> 2.5 * sin(PI * (p - 0.05) / 0.3)
            else -> -0.8 * exp(-(p - 0.35) * 3) * cos(PI * (p - 0.35) / 1.3)
        }
    }
}
