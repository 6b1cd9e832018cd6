package app.caltetor.athlete.recording

import kotlin.math.abs
import kotlinx.datetime.Instant

/**
 * One line of a background status: [before], an optional live [clock], then [after].
 */
data class LiveLine(
    val before: String,
    val clock: LiveClock? = null,
    val after: String = "",
) {
    /** The line as it reads at [now]: the clock text at its current value. */
    fun at(now: Instant): String {
        // Without a clock, [after] is dropped and only [before] is shown.
        val c = clock ?: return before
        return before + clockText(c.seconds(now)) + after
    }

    /** Whether this line moved enough against [other] to be worth re-issuing. */
    internal fun differsFrom(other: LiveLine): Boolean =
        before != other.before ||
            after != other.after ||
            when {
                // Both without a clock count as equal; only one having a clock always differs.
                clock == null || other.clock == null -> clock != other.clock
                // A clock that switches direction is re-issued whatever its time.
                clock.countsDown != other.clock.countsDown -> true
                else -> abs((clock.at - other.clock.at).inWholeMilliseconds) > LiveStatus.CLOCK_SLACK_MS
            }

    companion object {
        /** Marks where the live clock is spliced into a template. */
        const val CLOCK = "\uE000"

        /** A line with nothing live in it. */
        fun plain(text: String) = LiveLine(before = text)

        /** [before], the clock, then [after]; just [text] when there is no clock. */
        fun ticking(before: String, clock: LiveClock?, after: String = "", text: String) =
            if (clock == null) LiveLine(text) else LiveLine(before, clock, after)

        /** Splits a [CLOCK]-marked template into its two halves around the clock. */
        fun of(template: String, clock: LiveClock?): LiveLine {
            val at = template.indexOf(CLOCK)
            // Without a clock, markers are stripped so none is left in the text.
            return if (clock == null || at < 0) {
                LiveLine(template.replace(CLOCK, ""))
            } else {
                // The marker is one character, so the after half starts at at + 1. Only the first
                // marker splits; later ones are removed.
                LiveLine(
                    template.substring(0, at),
                    clock,
                    template.substring(at + 1).replace(CLOCK, ""),
                )
            }
        }
    }
}
