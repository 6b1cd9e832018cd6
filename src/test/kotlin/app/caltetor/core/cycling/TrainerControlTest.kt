package app.caltetor.core.cycling

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.pm5.*
import app.caltetor.stubs.ble.FtmsBikeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TrainerControlTest {
    private val trainer = FtmsBikeStandIn()

    private fun TrainerControl.write(frames: List<ByteArray>) =
        frames.forEach { frame -> ControlPoint.responseOf(trainer.control(frame))?.let(::answered) }

    @Test
    fun theRestAfterAnIntervalHoldsItsRestWatts() {
        // One interval, used twice in the program, with 300 W of work and 100 W of rest.
        val work = Pm5Interval(null, "work", Pm5Unit.TIME, 240, 120, watts = 300, restWatts = 100)
        val control = TrainerControl(Pm5Program(WorkoutType.VARIABLE_INTERVAL, "bike", intervals = listOf(work, work)), legacy = false)
        control.write(control.begin())
        control.write(control.phase(work, 10.0))
        assertEquals(300, trainer.targetWatts)
        // A phase with no interval, given as the rest of interval 0, must set that interval's 100
        // W rest target.
        control.write(control.phase(null, 0.0, restOf = 0))
        assertEquals(100, trainer.targetWatts)
    }

    @Test
    fun aHarderGearSteepensTheSimulatedGrade() {
        val gears = VirtualGears(listOf(1.0, 1.5, 2.0, 2.5, 3.0), 2.0)
        // In simulation mode, begin sends the road grade and sets no watt target.
        val control = TrainerControl(null, legacy = false, gears = gears, start = TrainerMode.SIMULATION)
        control.roadGrade(2.0)
        control.write(control.begin())
        assertEquals(2.0, trainer.gradePercent, 0.01)
        assertNull(trainer.targetWatts)
        // One harder shift raises the grade sent to the trainer from 2.0 to 2.6.
        control.write(control.shift(harder = true).frames)
        assertEquals(2.6, trainer.gradePercent, 0.01)
    }
}
