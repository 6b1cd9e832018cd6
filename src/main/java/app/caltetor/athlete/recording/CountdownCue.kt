package app.caltetor.athlete.recording

/**
 * Decides when the countdown cue sounds: a tick for each new count from [TICKS] down to 1,
 * and the end when the count reaches zero. A new key starts over.
 */
public class CountdownCue {
    private var key: Any? = null
    private var last: Int? = null

    public fun next(key: Any?, left: Int?): Cue? {
        // A changed key discards the previous count, so it ticks again even on an equal number.
        val prev = if (key == this.key) last else null
        this.key = key
        last = left
        if (key == null || left == null || left == prev) return null
        if (left in 1..TICKS) return Cue.Tick
        // End needs a drop from a positive count on the same key: 1 then 0 ends; starting at 0
        // doesn't.
        if (left == 0 && prev != null && prev > 0) return Cue.End
        return null
    }

    public companion object {
        public const val TICKS: Int = 5
    }
}
