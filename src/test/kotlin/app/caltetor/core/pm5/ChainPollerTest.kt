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
    fun aSilentLaneIsTriedOnEveryFifthRoundUntilItAnswersAndRoundsKeepToTheGrid() = runBlocking {
        val clock = VirtualClock()
        // Lane 2 takes 700 ms a poll and answers only from 3 s on.
        val quiet = ChainPoller.Lane(2) { val at = clock.now; clock.now += 700; if (at >= 3_000) sample else null }
        val talking = ChainPoller.Lane(1) { sample }
        val poller = ChainPoller(clock, listOf(quiet, talking))
        val rounds = mutableListOf<ChainPoller.Round>()
        var n = 0
        poller.run(keepGoing = { n++ < 7 }, onRound = { rounds += it }) { _, _ -> }

        // Lanes are polled in ascending order; lane 2 is silent after its third miss and skipped
        // until round 5, where it answers and is polled again from then on.
        assertEquals(listOf(listOf(1, 2), listOf(1, 2), listOf(1, 2), listOf(1), listOf(1), listOf(1, 2), listOf(1, 2)), rounds.map { it.polled })
        assertEquals(setOf(2), rounds[2].silent)
        assertEquals(emptySet<Int>(), rounds[5].silent)
        // A round taking 700 ms is followed at once; a quick one waits for its 500 ms slot.
        assertEquals(listOf(0L, 700L, 1400L, 2100L, 2600L, 3100L, 3800L), rounds.map { it.startedMs })
    }
}
