package app.caltetor.athlete.recording

import kotlinx.datetime.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A clock that counts up from, or down to, an instant. */
data class LiveClock(val countsDown: Boolean, val at: Instant) {

    /** Whole seconds on the clock. */
    fun seconds(now: Instant): Int {
        // Past a countdown's target or before a count-up's start, diff is negative, so the clock
        // shows 0.
        val diff = if (countsDown) at - now else now - at
        val ms = diff.inWholeMilliseconds
        if (ms <= 0) return 0
        // A countdown rounds up, so 2500ms still shows 3.
        val rounded = if (countsDown) (ms + 999) / 1000 else ms / 1000
        return rounded.toInt()
    }

    companion object {
        fun up(from: Instant) = LiveClock(countsDown = false, at = from)
        fun down(to: Instant) = LiveClock(countsDown = true, at = to)

        fun read(now: Instant, seconds: Double, countsDown: Boolean): LiveClock {
            // Sub-millisecond parts are dropped, so 1.2345 s becomes 1234 ms.
            val duration = (seconds * 1000).toLong().toDuration(DurationUnit.MILLISECONDS)
            // Sets the anchor so seconds(now) reads back about the given value.
            return if (countsDown) down(to = now.plus(duration)) else up(from = now.minus(duration))
        }
    }
}
