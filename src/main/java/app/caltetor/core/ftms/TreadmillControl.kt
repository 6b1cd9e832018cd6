package app.caltetor.core.ftms

import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import kotlin.math.roundToInt

/**
 * Drives a treadmill through the FTMS Control Point: the belt speed the program's pace asks for
 * (scaled by [intensity]), nudges of speed, and the incline where [takesIncline]. It only builds
 * frames; the caller writes them and hands back the answers.
 */
class TreadmillControl(
    private val program: Pm5Program?,
    private val takesSpeed: Boolean,
    val takesIncline: Boolean,
) {
    var controlled = false
        private set
    /** The belt speed last asked for, km/h. */
    var speedKmh: Double? = null
        private set
    var inclinePercent = 0.0
        private set
    /** Percent of the program's speed, null until a step of the program has set a pace (nudges step the belt till then). */
    var intensity: Int? = null
        private set

    private var planned: Double? = null

    fun begin(): List<ByteArray> = listOf(ControlPoint.requestControl(), ControlPoint.frame(ControlPoint.START))

    fun answered(response: ControlPoint.Response) {
        if (response.result == ControlPoint.Result.SUCCESS) controlled = true
        else if (response.result == ControlPoint.Result.CONTROL_NOT_PERMITTED) controlled = false
    }

    fun refused() {
        controlled = false
    }

    /** The speed for [interval]'s pace (seconds per km, as a run's program shows it); nothing when it sets none or nothing changed. */
    fun phase(interval: Pm5Interval?): List<ByteArray> {
        // A range's middle is the pace to hold.
        val pace = (interval?.paceSeconds ?: interval?.paceMin?.let { low -> interval.paceMax?.let { (low + it) / 2 } })?.takeIf { it > 0 } ?: return emptyList()
        val kmh = 1000.0 / pace * 3.6
        if (kmh == planned) return emptyList()
        planned = kmh
        if (program != null) intensity = intensity ?: 100
        return speed(kmh * (intensity ?: 100) / 100.0)
    }

    /** A step of intensity while a program sets the pace, else of the belt's speed from [beltKmh]. */
    fun nudge(up: Boolean, fine: Boolean, beltKmh: Double?): List<ByteArray> {
        val sign = if (up) 1 else -1
        val target = planned
        if (target != null && intensity != null) {
            intensity = (intensity!! + sign * if (fine) 1 else 5).coerceIn(10, 200)
            return speed(target * intensity!! / 100.0)
        }
        val from = speedKmh ?: beltKmh ?: return emptyList()
        return speed(from + sign * if (fine) 0.1 else 0.5)
    }

    fun incline(up: Boolean): List<ByteArray> {
        if (!takesIncline) return emptyList()
        inclinePercent = (inclinePercent + if (up) 0.5 else -0.5).coerceIn(MIN_INCLINE, MAX_INCLINE)
        return listOf(ControlPoint.frame(ControlPoint.TARGET_INCLINATION, (inclinePercent * 10).roundToInt() to 2))
    }

    fun end(): List<ByteArray> = listOf(ControlPoint.frame(ControlPoint.STOP, 1 to 1))

    /** Target Speed in 0.01 km/h. */
    private fun speed(kmh: Double): List<ByteArray> {
        if (!takesSpeed) return emptyList()
        val next = kmh.coerceIn(0.0, MAX_KMH)
        speedKmh = next
        return listOf(ControlPoint.frame(ControlPoint.TARGET_SPEED, (next * 100).roundToInt() to 2))
    }

    private companion object {
        const val MAX_KMH = 25.0
        const val MIN_INCLINE = -3.0
        const val MAX_INCLINE = 15.0
    }
}
