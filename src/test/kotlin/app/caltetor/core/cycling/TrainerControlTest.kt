package app.caltetor.core.cycling

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.stubs.ble.FtmsBikeStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TrainerControlTest {
    private val trainer = FtmsBikeStandIn()

    private fun TrainerControl.write(frames: List<ByteArray>) =
        frames.forEach { frame -> ControlPoint.responseOf(trainer.control(frame))?.let(::answered) }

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
