package app.caltetor.athlete.recording

/**
 * Counts attempts that never produced a read, so the caller can give up after [limit] of them.
 * Once any attempt has read successfully, it never gives up.
 */
internal class UnreadableAttempts(private val limit: Int = LIMIT) {
    private var everRead = false
    private var misses = 0

    /**
     * Records one attempt; true IFF the caller must abort. Misses are only counted when [reached],
     * and never once a [read] has succeeded.
     */
    fun giveUp(reached: Boolean, read: Boolean): Boolean {
        if (read) everRead = true
        // The && chain increments misses only on a reached attempt with no read so far. With limit
        // 3, the third such miss aborts.
        return !everRead && reached && ++misses >= limit
    }

    companion object {
        // Default number of counted misses before giving up.
        const val LIMIT = 3
    }
}
