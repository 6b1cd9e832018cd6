package app.caltetor.core.cycling

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.WorkoutType
import app.caltetor.stubs.ble.FtmsBikeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TrainerControlTest {
    private val trainer = FtmsBikeStandIn()

    private fun TrainerControl.write(frames: List<ByteArray>) =
        frames.forEach { frame -> ControlPoint.responseOf(trainer.control(frame))?.let(::answered) }

    @Test
    fun ergHoldsTheProgramPowerOnTheStandInTrainer() {
        val step = Pm5Interval("s1", "work", Pm5Unit.TIME, 600, null, watts = 200)
        val control = TrainerControl(Pm5Program(WorkoutType.FIXED_TIME, "bike", intervals = listOf(step)), legacy = false)
        control.write(control.begin())
        control.write(control.phase(step, 0.0))
        assertTrue(control.controlled)
        assertEquals(200, trainer.targetWatts)
        control.write(control.nudge(up = true, fine = false))
        assertEquals(210, trainer.targetWatts)
    }

    @Test
    fun aHarderGearSteepensTheSimulatedGrade() {
        val gears = VirtualGears(listOf(1.0, 1.5, 2.0, 2.5, 3.0), 2.0)
        val control = TrainerControl(null, legacy = false, gears = gears, start = TrainerMode.SIMULATION)
        control.roadGrade(2.0)
        control.write(control.begin())
        assertEquals(2.0, trainer.gradePercent, 0.01)
        assertNull(trainer.targetWatts)
        control.write(control.shift(harder = true).frames)
        assertEquals(2.6, trainer.gradePercent, 0.01)
    }
}
