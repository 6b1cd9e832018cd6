package app.caltetor.core.pm5

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.Pm5Link
import app.caltetor.stubs.Pm5StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ErgRecorderTest {

    @Test
    fun aPieceRowedOnThePm5RecordsStrokesAndItsInterval() = runTest {
        val link = Pm5Link(FoundDevice(Pm5StandIn(backgroundScope)))
        link.connect()
        val program = Pm5Program(WorkoutType.FIXED_DISTANCE, "rower",
            intervals = listOf(Pm5Interval(null, "work", Pm5Unit.DISTANCE, 2000, null)))
        link.program(program)
        val recorder = ErgRecorder(program)
        val events = mutableListOf<ErgRecorder.Event>()
        // Every notification is passed in at time 0.0; first adds the batch holding Finished to
        // events and then stops collecting.
        link.notifications().map { recorder.accept(0.0, Pm5Input(it)) }
            .first { events += it; ErgRecorder.Event.Finished in it }

        // 2000 m at 120 s per 500 m takes 480 s, and 24 spm over those 8 minutes makes 192
        // strokes.
        assertEquals(192, recorder.strokes.size)
        assertEquals(192, events.count { it == ErgRecorder.Event.Stroke })
        assertEquals(203, recorder.strokes.last().watts)
        val interval = recorder.intervals.single()
        assertEquals(2000.0, interval.distanceMeters, 0.1)
        assertEquals(120.0, interval.averagePaceSeconds, 0.1)
        assertEquals(24.0, interval.averageStrokeRate, 0.1)
        assertEquals("fixed_distance", recorder.reportedWorkoutType())
        assertFalse(recorder.endedEarly())
    }
}
