package app.caltetor.core.pm5

/**
 * Polls a group's lanes one after another in rounds and reports one
 * [Pm5Race.Sample] (or null) per polled lane.
 *
 * A lane that keeps failing to reply is treated as silent and only polled on
 * every [retryEvery]-th round. Time comes from [clock], so the poller can be
 * driven on virtual time.
 */
class ChainPoller(
    private val clock: Pm5Race.Io,
    private val lanes: () -> List<Lane>,
    /** Round pacing, ms. */
    val intervalMs: Long = 500L,
    /** Consecutive empty replies before a lane is treated as **silent** (see [silent]). */
    val missLimit: Int = 3,
    /** A silent lane is still polled on every round whose number is a multiple of this. */
    val retryEvery: Int = 5,
) {
    /**
     * @param lanes fixed set of lanes to poll.
     */
    constructor(
        clock: Pm5Race.Io,
        lanes: List<Lane>,
        intervalMs: Long = 500L,
        missLimit: Int = 3,
        retryEvery: Int = 5,
    ) : this(clock, { lanes }, intervalMs, missLimit, retryEvery)

    /** One polled lane. [poll] resolves null when no sample was received. */
    class Lane(
        val lane: Int,
        val poll: suspend () -> Pm5Race.Sample?,
    )

    data class Round(
        val number: Long,
        val startedMs: Long,
        val tookMs: Long,
        /** Lanes actually polled this round (a silent lane skips non-keepalive rounds). */
        val polled: List<Int>,
        /** Lanes that were silent at the end of this round (see [silent]). */
        val silent: Set<Int>,
    )

    private var roundCount = 0L

    /** Consecutive empty replies per lane; reset by any non-null reply. */
    private val misses = mutableMapOf<Int, Int>()

    /** Lanes whose consecutive empty replies have reached [missLimit]. */
    val silent: Set<Int> get() =
        misses.filter { it.value >= missLimit }.keys

    /** One round: poll every lane that isn't silent, or is due its keepalive. */
    suspend fun round(onSample: (lane: Int, sample: Pm5Race.Sample?) -> Unit): Round {
        val t0 = clock.nowMs()
        // n is taken before the increment, so rounds are numbered from 0.
        val n = roundCount++

        val polled = mutableListOf<Int>()
        // Lanes are re-read every round and polled in ascending lane order, whatever order the
        // list comes in.
        for (lane in lanes().sortedBy { it.lane }) {
            val miss = misses[lane.lane] ?: 0
            // Round 0 is a multiple of any retryEvery, so the first round polls every lane. With
            // retryEvery 5, a silent lane is tried only on rounds 5, 10, 15 and so on. An empty
            // retry keeps it silent, and a reply clears it.
            if (miss >= missLimit && n % retryEvery != 0L) continue
            polled += lane.lane
            val sample = lane.poll()
            // Any reply resets the lane's miss count.
            misses[lane.lane] = if (sample == null) miss + 1 else 0
            onSample(lane.lane, sample)
        }
        return Round(n, t0, clock.nowMs() - t0, polled, silent)
    }

    /**
     * Rounds until [keepGoing] turns false — evaluated BEFORE each round, so the
     * poller halts without issuing a trailing one. ([onRound] fires after.)
     *
     * Rounds are paced to a fixed grid ([intervalMs] after each round's start),
     * not "interval after the last round ended".
     */
    suspend fun run(
        keepGoing: () -> Boolean,
        onRound: (Round) -> Unit = {},
        onSample: (lane: Int, sample: Pm5Race.Sample?) -> Unit,
    ) {
        while (keepGoing()) {
            val r = round(onSample)
            onRound(r)
            val next = r.startedMs + intervalMs
            // An overrunning round is followed at once, and the next slot is taken from that
            // round's start, so missed slots are not made up. With 500 ms, a round starting at
            // 1000 that takes 700 is followed at 1700, not 1500.
            if (clock.nowMs() < next) clock.waitUntil(next)
        }
    }

    companion object {
        /** Longest tolerated gap between two polls of the same lane, ms. */
        const val MAX_LANE_GAP_MS = 1_000L

        /**
         * Greatest number of ergs that can all be polled within [MAX_LANE_GAP_MS]
         * when one exchange takes [exchangeMs]; unbounded for a non-positive cost.
         */
        fun maxErgs(exchangeMs: Double): Int =
            if (exchangeMs <= 0.0) Int.MAX_VALUE
            else (MAX_LANE_GAP_MS / exchangeMs).toInt()

        /**
         * 8 ergs at 120 ms need 960 ms and fit, while 9 need 1080 ms and don't. This matches
         * maxErgs(120.0) = 8.
         */
        fun roundFits(ergs: Int, exchangeMs: Double): Boolean =
            ergs * exchangeMs <= MAX_LANE_GAP_MS
    }
}
