package app.caltetor.core.cycling

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Drives a trainer: which FTMS Control Point frames (or legacy frames, when [legacy]) to write for
 * the program's power targets, a resistance level or a simulated road grade. It only builds frames;
 * the caller writes them and hands back the answers.
 */
class TrainerControl(
    private val program: Pm5Program?,
    private val legacy: Boolean,
    private val gears: VirtualGears? = null,
    var riderKg: Double = 75.0,
    private val baseline: Double = 0.0,
    start: TrainerMode = TrainerMode.ERG,
) {
    var mode: TrainerMode = start
        private set
    /** Whether the trainer granted control; a legacy trainer has no grant to ask for. */
    var controlled: Boolean = legacy
        private set
    /** The power target in ERG. */
    var watts: Int? = null
        private set
    var level: Double = 0.0
        private set
    /** The road grade in percent, before the gears. */
    var grade: Double = baseline
        private set
    /** The grade last written, gears included. */
    var sentGrade: Double? = null
        private set
    /** Percent of the program's power, null without a program. */
    var intensity: Int? = if (program != null) 100 else null
        private set

    private var planned: Int? = null
    private var sentAt = Double.NEGATIVE_INFINITY

    class Shift(val frames: List<ByteArray>, val limit: Boolean)

    /** The road's grade, e.g. from the route; sent by the next [tick]. */
    fun roadGrade(percent: Double) {
        grade = percent
    }

    fun begin(): List<ByteArray> =
        if (legacy) modeFrames() else listOf(ControlPoint.requestControl(), ControlPoint.frame(ControlPoint.START)) + modeFrames()

    fun answered(response: ControlPoint.Response) {
        when {
            response.result == ControlPoint.Result.SUCCESS -> controlled = true
            response.result == ControlPoint.Result.CONTROL_NOT_PERMITTED || response.opcode == ControlPoint.REQUEST_CONTROL ->
                controlled = false
        }
    }

    fun refused() {
        controlled = false
    }

    /**
     * The target of the interval being ridden, [elapsed] seconds into it; a ramp runs to its [Pm5Interval.wattsMax], a range
     * holds its middle. During the rest after the interval at [restOf], its rest watts where the program gives them.
     */
    fun phase(interval: Pm5Interval?, elapsed: Double, restOf: Int? = null): List<ByteArray> {
        val range = interval?.wattsMin?.let { low -> interval.wattsMax?.let { (low + it) / 2 } }
        val start = interval?.watts
        val rest = restOf?.let { program?.intervals?.getOrNull(it)?.restWatts }
        planned = when {
            rest != null -> rest
            start == null -> range
            interval.wattsMax != null && interval.unit == Pm5Unit.TIME && interval.value > 0 ->
                (start + (interval.wattsMax - start) * (elapsed / interval.value).coerceIn(0.0, 1.0)).roundToInt()
            else -> start
        }
        return if (mode == TrainerMode.ERG) targetPower() else emptyList()
    }

    /** In simulation, the grade with the gears, at most once a second and only when it changed. */
    fun tick(seconds: Double, speed: Double?): List<ByteArray> {
        if (mode != TrainerMode.SIMULATION || seconds - sentAt < 1.0) return emptyList()
        val next = geared()
        if (sentGrade != null && abs(next - sentGrade!!) < 0.05) return emptyList()
        sentAt = seconds
        return simulation(next)
    }

    /** A step of intensity (ERG with a program), of watts, of level or of grade. */
    fun nudge(up: Boolean, fine: Boolean): List<ByteArray> {
        val sign = if (up) 1 else -1
        return when (mode) {
            TrainerMode.ERG -> {
                // Intensity scales a planned target; without one the watts step.
                if (intensity != null && planned != null) intensity = (intensity!! + sign * if (fine) 1 else 5).coerceIn(10, 200)
                else watts = ((watts ?: 100) + sign * if (fine) 1 else 25).coerceAtLeast(0)
                targetPower()
            }
            TrainerMode.LEVEL -> {
                level = (level + sign * if (fine) 0.1 else 1.0).coerceIn(0.0, 25.0)
                modeFrames()
            }
            TrainerMode.SIMULATION -> {
                grade = (grade + sign * if (fine) 0.1 else 0.5).coerceIn(-MAX_GRADE, MAX_GRADE)
                simulation(geared())
            }
        }
    }

    fun shift(harder: Boolean): Shift {
        val moved = gears?.shift(harder) ?: false
        val frames = if (moved && mode == TrainerMode.SIMULATION) simulation(geared()) else emptyList()
        return Shift(frames, !moved)
    }

    fun switchTo(next: TrainerMode): List<ByteArray> {
        mode = next
        return modeFrames()
    }

    fun end(): List<ByteArray> = if (legacy) emptyList() else listOf(ControlPoint.frame(ControlPoint.STOP, 1 to 1))

    private fun modeFrames(): List<ByteArray> = when (mode) {
        TrainerMode.ERG -> targetPower()
        TrainerMode.LEVEL -> listOf(ControlPoint.frame(ControlPoint.TARGET_RESISTANCE, (level * 10).roundToInt() to 1))
        TrainerMode.SIMULATION -> simulation(geared())
    }

    private fun targetPower(): List<ByteArray> {
        val target = planned?.let { p -> (p * (intensity ?: 100) / 100.0).roundToInt() } ?: watts ?: return emptyList()
        watts = target
        return listOf(
            if (legacy) WahooLegacy.targetPower(target)
            else ControlPoint.frame(ControlPoint.TARGET_POWER, target to 2),
        )
    }

    /** The road grade as the selected gear feels it: the climbing and rolling force scale with the gear. */
    private fun geared(): Double {
        val factor = gears?.factor ?: 1.0
        return ((grade + ROLLING_PERCENT) * factor - ROLLING_PERCENT).coerceIn(-MAX_GRADE, MAX_GRADE)
    }

    /** Indoor Bike Simulation: wind 0, grade in 0.01 %, rolling 0.004, wind resistance 0.51 kg/m. */
    private fun simulation(percent: Double): List<ByteArray> {
        sentGrade = percent
        return listOf(
            ControlPoint.frame(ControlPoint.SIMULATION, 0 to 2, (percent * 100).roundToInt() to 2, 40 to 1, 51 to 1),
        )
    }

    private companion object {
        const val MAX_GRADE = 20.0
        const val ROLLING_PERCENT = 0.4
    }
}
