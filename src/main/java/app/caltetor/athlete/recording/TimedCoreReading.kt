package app.caltetor.athlete.recording

import app.caltetor.core.pm5.CoreReading

/**
 * The newest PM5 core sample plus when it arrived, so a frozen read can't keep being shown as live.
 * [usableAt] gives the reading, or null once it is stale or not usable.
 */
data class TimedCoreReading(val reading: CoreReading, val atMs: Long) {
    /** The reading IFF it's both fresh ([MAX_AGE_MS] of [nowMs]) and usable; null once either lapses. */
    fun usableAt(nowMs: Long): CoreReading? =
        reading.takeIf { nowMs - atMs <= MAX_AGE_MS && it.usable }

    companion object {
        /**
         * The bound is inclusive: a reading exactly 5,000 ms old is still returned, and at 5,001
         * ms it is null.
         */
        const val MAX_AGE_MS = 5_000L
    }
}
