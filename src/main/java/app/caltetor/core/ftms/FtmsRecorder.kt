/*
 * Turns each FtmsRowerInput into a Reading and returns null for any other input. Besides copying
 * the machine's figures, it keeps the last stroke count between calls so it can flag a new stroke.
 * In estimated mode it instead adds up the stroke rate over elapsed time and counts each whole
 * stroke passed.
 */
package app.caltetor.core.ftms

import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.PhoneRecorder
import app.caltetor.core.pm5.Pm5Program
import kotlin.math.roundToInt

/**
 * Records an FTMS rower: a stroke each time the stroke count moves on. A machine whose count
 * stays put ([strokesEstimated]) gets a stroke each time its rate says one was due.
 */
class FtmsRecorder(
    program: Pm5Program?,
    val strokesEstimated: Boolean = false,
) : PhoneRecorder(program) {

    private var count: Int? = null
    private var estimated = 0.0
    private var lastAt: Int? = null

    override fun read(seconds: Double, input: MachineInput): Reading? {
        val data = (input as? FtmsRowerInput)?.data ?: return null
        val rate = data.strokeRate?.roundToInt()
        val stroke = if (strokesEstimated) {
            val at = data.elapsedSeconds
            val before = lastAt
            lastAt = at ?: before
            // The strokes due are elapsed seconds × rate / 60, so 3 s at 30 spm adds 1.5. The flag
            // is raised when the whole part of the total passes count: going from 2.9 to 4.4
            // raises count from 2 to 4 and gives a single stroke.
            if (at != null && before != null && rate != null) estimated += (at - before) * rate / 60.0
            (estimated.toInt() > (count ?: 0)).also { if (it) count = estimated.toInt() }
        } else {
            val now = data.strokeCount
            val before = count
            if (now != null) count = now
            now != null && now > (before ?: 0)
        }
        return Reading(
            distanceMeters = data.distanceMeters?.toDouble(),
            watts = data.watts,
            strokeRate = rate,
            strokeCount = count,
            heartRate = data.heartRate,
            paceSeconds = data.paceSeconds?.takeIf { it > 0 }?.toDouble(),
            speedMps = data.paceSeconds?.takeIf { it > 0 }?.let { 500.0 / it },
            calories = data.calories,
            resistanceLevel = data.resistanceLevel?.toDouble(),
            stroke = stroke,
        )
    }
}
