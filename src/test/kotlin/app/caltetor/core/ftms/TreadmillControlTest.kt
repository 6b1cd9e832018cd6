/*
 * Checks the FTMS control point frames that TreadmillControl builds for starting, following a
 * program's pace, nudging speed, changing incline and stopping. The control keeps the last target
 * it sent, so a repeated phase sends nothing and incline steps add up. With no program, a nudge
 * steps from the belt's reported speed instead of from a target.
 */
package app.caltetor.core.ftms

import app.caltetor.core.pm5.*
import org.junit.Assert.assertEquals
import org.junit.Test

class TreadmillControlTest {
    /**
     * Renders each frame as space-separated two-digit hex, so the expected frames read as bytes.
     */
    private fun hex(frames: List<ByteArray>) = frames.map { f -> f.joinToString(" ") { "%02x".format(it) } }

    @Test
    fun paceNudgesAndInclineBecomeControlPointFrames() {
        val step = Pm5Interval("1", "work", Pm5Unit.TIME, 600, null, paceSeconds = 360)
        val control = TreadmillControl(Pm5Program(WorkoutType.FIXED_TIME, "treadmill", intervals = listOf(step)), takesSpeed = true, takesIncline = true)
        // Request control, then start.
        assertEquals(listOf("00", "07"), hex(control.begin()))
        // 6:00/km is 10.00 km/h: Set Target Speed 1000 × 0.01 km/h.
        assertEquals(listOf("02 e8 03"), hex(control.phase(step)))
        // The same step again sends no frame.
        assertEquals(emptyList<String>(), hex(control.phase(step)))
        // A coarse step of intensity: 105 % of 10 km/h.
        assertEquals(listOf("02 1a 04"), hex(control.nudge(up = true, fine = false, beltKmh = 14.0)))
        // Set Target Inclination in 0.1 %, signed.
        assertEquals(listOf("03 05 00"), hex(control.incline(up = true)))
        control.incline(up = false)
        // Incline went up to 0.5 %, then down twice to -0.5 %, which is sent as 0xFFFB = -5
        // tenths.
        assertEquals(listOf("03 fb ff"), hex(control.incline(up = false)))
        // Stop is opcode 08 with parameter 01.
        assertEquals(listOf("08 01"), hex(control.end()))
    }

    @Test
    fun withoutAProgramANudgeStepsTheBeltAndAFlatTreadmillTakesNoIncline() {
        val control = TreadmillControl(null, takesSpeed = true, takesIncline = false)
        // A fine step adds 0.1 km/h to the 10 km/h belt speed: 0x03F2 = 1010.
        assertEquals(listOf("02 f2 03"), hex(control.nudge(up = true, fine = true, beltKmh = 10.0)))
        // With takesIncline false, an incline step builds no frame.
        assertEquals(emptyList<String>(), hex(control.incline(up = true)))
    }
}
