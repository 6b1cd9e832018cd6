package app.caltetor.core.hrv

import org.junit.Assert.*
import org.junit.Test

class HrvAnalysisTest {
    /** Beats of alternating 1000 ms and 1100 ms (1024 and 1126.4 ticks), one a notification, from [startMs]. */
    private fun beats(count: Int, startMs: Long = 0, contact: Boolean = true): List<Beat> {
        var t = startMs
        return List(count) { i ->
            val rr = if (i % 2 == 0) 1024 else 1126
            t += rr * 1000L / 1024
            Beat(rr1024 = rr, receivedMs = t, bpm = 57, contact = contact)
        }
    }

    @Test
    fun alternatingBeatsGiveTheirSuccessiveDifferenceAsRmssd() {
        val r = HrvAnalysis.analyse(beats(200), settleSeconds = 0)
        // every successive difference is 1126/1.024 - 1000 = 99.609375 ms
        assertEquals(99.609, r.rmssdMs!!, 0.0005)
        assertEquals(4.6013, r.lnRmssd!!, 0.00005)
        assertEquals(0.0, r.artefactPercent, 0.0)
        assertTrue(r.usable)
        // one tick difference over three clean minutes is a quantised signal: 100 - 40
        assertEquals(listOf("quantised"), r.reasons)
        assertEquals(60, r.confidence)
        assertEquals("medium", r.confidenceBand)
    }

    @Test
    fun tagsCostConfidenceOnceEachAndShortCapturesAreUnusable() {
        val tagged = HrvAnalysis.analyse(beats(200), settleSeconds = 0, tags = listOf("alcohol", "alcohol", "alarm"))
        // 60 - alcohol 25 (counted once) - alarm 10
        assertEquals(25, tagged.confidence)
        assertEquals("low", tagged.confidenceBand)

        val short = HrvAnalysis.analyse(beats(40), settleSeconds = 0)
        assertFalse(short.usable)
        assertEquals(listOf("short", "quantised"), short.reasons)
        assertEquals(null, short.rmssdMs)
    }
}
