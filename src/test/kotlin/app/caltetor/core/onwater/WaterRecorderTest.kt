package app.caltetor.core.onwater

import org.junit.Assert.assertEquals
import org.junit.Test

class WaterRecorderTest {
    /** Before the row starts, a fix that comes over half a minute after the last good one is taken, not thrown on. */
    @Test
    fun aFixAfterHalfAMinuteWithoutAGoodOneWhileReadyIsTaken() {
        val recorder = WaterRecorder()
        recorder.fix(Fix(0.0, 0, 52.0, 13.0, 4f, null, null, null))
        recorder.fix(Fix(40_000.0, 40_000, 52.0001, 13.0, 4f, null, null, null))
    }

    /** A coach's lap mark that arrives late ends the lap's distance where its time ends, not at the boat's position now. */
    @Test
    fun aCoachLapDatedBackEndsItsDistanceAtThatTime() {
        val recorder = WaterRecorder()
        recorder.command(0.0, WaterCommand.START)
        // Four metres a second due north, a fix and a sample each second.
        for (s in 0..20) {
            recorder.fix(Fix(s * 1000.0, s * 1000L, 52.0 + s * 4 / 111_195.0, 13.0, 4f, null, null, null))
            recorder.tick(s * 1000.0)
        }
        val lap = recorder.coachLap(10_000.0).filterIsInstance<WaterRecorder.Event.Lap>().single().lap
        assertEquals(10.0, lap.elapsedSeconds, 1e-6)
        assertEquals(40.0, lap.distance, 1.0)
    }
}
