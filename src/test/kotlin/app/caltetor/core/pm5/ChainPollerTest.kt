package app.caltetor.core.pm5

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChainPollerTest {

    private class VirtualClock(var now: Long = 0L) : Pm5Race.Io {
        override suspend fun exchange(frame: ByteArray): ByteArray? = null
        override fun nowMs() = now
        override suspend fun waitUntil(phoneMs: Long) { now = maxOf(now, phoneMs) }
    }

    private val sample = Pm5Race.Sample(0, 0.0, 0, 0, 0, 0, 0.0, 0, falseStart = false, finished = false)

    @Test
    fun theRaceLaneIsPolledOnEveryRoundWhileSilentAndRoundsKeepToTheGrid() = runBlocking {
        val clock = VirtualClock()
        // The lane takes 700 ms a poll to give nothing until 3 s, then answers at once; the race polls it with retryEvery 1.
        val lane = ChainPoller.Lane(1) { if (clock.now >= 3_000) sample else { clock.now += 700; null } }
        val poller = ChainPoller(clock, listOf(lane), 500L, retryEvery = 1)
        val rounds = mutableListOf<ChainPoller.Round>()
        var n = 0
        poller.run(keepGoing = { n++ < 7 }, onRound = { rounds += it }) { _, _ -> }

        // Silent from its third miss on, the lane is still polled on every round until it answers.
        assertEquals(List(7) { listOf(1) }, rounds.map { it.polled })
        assertEquals(setOf(1), rounds[3].silent)
        assertEquals(emptySet<Int>(), rounds[5].silent)
        // A round taking 700 ms is followed at once; a quick one waits for its 500 ms slot.
        assertEquals(listOf(0L, 700L, 1400L, 2100L, 2800L, 3500L, 4000L), rounds.map { it.startedMs })
    }
}
