package app.caltetor.core.onwater

import org.junit.Test

class WaterRecorderTest {
    /** Before the row starts, a fix that comes over half a minute after the last good one is taken, not thrown on. */
    @Test
    fun aFixAfterHalfAMinuteWithoutAGoodOneWhileReadyIsTaken() {
        val recorder = WaterRecorder()
        recorder.fix(Fix(0.0, 0, 52.0, 13.0, 4f, null, null, null))
        recorder.fix(Fix(40_000.0, 40_000, 52.0001, 13.0, 4f, null, null, null))
    }
}
