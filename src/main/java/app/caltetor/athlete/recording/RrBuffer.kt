package app.caltetor.athlete.recording

/** Collects a session's R-R intervals, converting each batch's arrival time into milliseconds
 *  elapsed from [startedAtMs]. Keeps the two lists — [rr1024] and [receivedMs] — parallel, one
 *  arrival time per interval. */
class RrBuffer(private val startedAtMs: Long) {
    private val intervals = ArrayList<Int>()
    private val received = ArrayList<Long>()

    /**
     * Every interval in a batch shares its arrival time; arrivals before [startedAtMs] count as 0.
     */
    fun add(atMs: Long, rr1024: List<Int>) {
        // ms since start.
        val elapsed = (atMs - startedAtMs).coerceAtLeast(0L)
        rr1024.forEach { interval ->
            intervals += interval
            received += elapsed
        }
    }

    /**
     * Copies, so callers never see later additions.
     */
    val rr1024: List<Int> get() = intervals.toList()
    val receivedMs: List<Long> get() = received.toList()
}
