package app.caltetor.stubs

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.Pm5Link
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Notification
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.WorkoutType
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class Pm5StandInTest {

    @Test
    fun fixedDistanceIsProgrammedAndRowedToItsEnd() = runTest {
        val pm5 = Pm5StandIn(backgroundScope)
        val link = Pm5Link(FoundDevice(pm5))
        link.connect()
        assertEquals("430000001", link.info().serial)
        link.program(
            Pm5Program(
                workoutType = WorkoutType.FIXED_DISTANCE, machine = "rower",
                splitUnit = Pm5Unit.DISTANCE, splitValue = 500,
                intervals = listOf(Pm5Interval(null, "work", Pm5Unit.DISTANCE, 2000, null)),
            ),
        )
        assertEquals(3, pm5.workoutType)
        assertEquals(listOf(128 to 2000L), pm5.durations)
        assertEquals(128 to 500L, pm5.splitDuration)
        assertTrue(pm5.rowing)
        val end = link.notifications().filterIsInstance<Pm5Notification.EndOfWorkout>().first()
        assertEquals(2000.0, end.distanceMeters, 0.1)
        assertEquals(480.0, end.elapsedSeconds, 0.1)
    }

    @Test
    fun intervalsGoOutOneFramePerInterval() = runTest {
        val pm5 = Pm5StandIn(backgroundScope)
        val link = Pm5Link(FoundDevice(pm5))
        link.connect()
        val work = Pm5Interval(null, "work", Pm5Unit.TIME, 90, 60)
        link.program(Pm5Program(WorkoutType.VARIABLE_INTERVAL, "rower", intervals = listOf(work, work.copy(unit = Pm5Unit.DISTANCE, value = 500))))
        assertEquals(8, pm5.workoutType)
        assertEquals(listOf(0 to 9000L, 128 to 500L), pm5.durations)
    }
}
