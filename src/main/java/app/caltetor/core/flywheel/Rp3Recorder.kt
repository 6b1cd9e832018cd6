package app.caltetor.core.flywheel

import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineTick
import app.caltetor.core.pm5.PhoneRecorder
import app.caltetor.core.pm5.Pm5Program
import kotlin.math.PI
import kotlin.math.cbrt
import kotlin.math.roundToInt

/**
 * Records an RP3 from its flywheel pulses: the wheel speeds up in the drive and slows in the
 * recovery, so a stroke begins where it speeds up again. The drag is measured from the slowing,
 * the power is drag × speed³, and the boat speed follows the power as on a rowing machine
 * (P = 2.8 v³). The energy is 4 kcal an hour for each watt on top of 300 kcal an hour, and the
 * drag reads as a drag factor, drag × 10⁶. A pulse gap no wheel could make is repaired with the
 * gap before it.
 */
class Rp3Recorder(
    program: Pm5Program?,
    private val model: Rp3Model,
    val boatType: String,
    val bodyWeightKg: Double,
) : PhoneRecorder(program) {

    var pulsesRepaired = 0
        private set

    private var wheelSeconds = 0.0
    private var meters = 0.0
    private var omega: Double? = null
    private var lastGap: Double? = null
    private var drag = DEFAULT_DRAG
    private var accelerating = false
    private var strokeStarts = mutableListOf<Double>()
    private var strokeWork = 0.0
    private var strokeSeconds = 0.0
    private var watts: Int? = null
    private var kilocalories = 0.0

    override fun read(seconds: Double, input: MachineInput): Reading? {
        // A tick moves the clock on once the wheel has turned: the clock starts with its first pulse.
        if (input == MachineTick) return lastGap?.let { Reading() }
        val pulses = input as? Rp3PulsesInput ?: return null
        var stroke = false
        for (raw in pulses.intervals) {
            val gap = if (raw < MIN_GAP || raw > MAX_GAP) {
                pulsesRepaired++
                lastGap ?: continue
            } else raw
            lastGap = gap
            val w = 2 * PI / (PULSES_PER_TURN * gap)
            val before = omega
            omega = w
            wheelSeconds += gap
            if (before == null) continue
            val rising = w > before
            if (!rising) {
                // Slowing freely: I·dω/dt = −k·ω², so k = I·(ω₀ − ω)/(dt·ω²).
                val k = INERTIA * (before - w) / (gap * w * w)
                if (k > 0) drag = drag * 0.9 + k * 0.1
            }
            if (rising && !accelerating) {
                strokeStarts += wheelSeconds
                if (strokeSeconds > 0) {
                    watts = (strokeWork / strokeSeconds).roundToInt()
                    stroke = true
                }
                strokeWork = 0.0
                strokeSeconds = 0.0
            }
            accelerating = rising
            val power = drag * w * w * w
            strokeWork += power * gap
            strokeSeconds += gap
            meters += cbrt(power / 2.8) * gap
            kilocalories += (4 * power + 300) * gap / 3600
        }
        val rate = strokeStarts.takeLast(3).let { s ->
            if (s.size < 2) null else (60.0 * (s.size - 1) / (s.last() - s.first())).roundToInt()
        }
        val speed = watts?.let { cbrt(it / 2.8) }
        return Reading(
            distanceMeters = meters,
            watts = watts,
            strokeRate = rate,
            strokeCount = strokeStarts.size,
            heartRate = pulses.heartRate,
            speedMps = speed,
            paceSeconds = speed?.takeIf { it > 0 }?.let { 500.0 / it },
            calories = kilocalories.toInt(),
            dragFactor = (drag * 1e6).roundToInt(),
            stroke = stroke,
        )
    }

    private companion object {
        const val PULSES_PER_TURN = 4
        /** The flywheel's moment of inertia in kg·m². */
        const val INERTIA = 0.1
        const val DEFAULT_DRAG = 1.2e-4
        const val MIN_GAP = 0.001
        const val MAX_GAP = 1.0
    }
}
