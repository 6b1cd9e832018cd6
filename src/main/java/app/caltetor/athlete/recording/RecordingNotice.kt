package app.caltetor.athlete.recording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Surfaces a recorder's rest countdown cues ([rest]) and its status ([show]), the status at most
 * once per second.
 */
class RecordingNotice(
    private val scope: CoroutineScope,
    private val platform: RecordingPlatform,
    private val use: RecordingUse,
) {
    private val restCue = CountdownCue()
    /**
     * No second computed from atMs equals this, so the first show always goes through.
     */
    private var shownAt = Long.MIN_VALUE

    /** Gives the countdown's cue, if any, for the whole seconds left. */
    fun rest(
        key: Any?,
        secondsLeft: Double?,
    ) {
        // Rounds up: 2.1 s left cues as 3.
        val seconds = secondsLeft?.let { ceil(it).toInt() }
        // With no time left, the key is passed as null too.
        restCue.next(if (seconds == null) null else key, seconds)?.let { platform.give(it) }
    }

    /**
     * Shows [status] once per second of [atMs]. The status is only built when the second has moved.
     */
    fun show(
        atMs: Long,
        status: suspend () -> RecordingStatus,
    ) {
        val second = atMs / 1000
        if (second == shownAt) return
        // Marked before launching, so a slow status build cannot let the same second show twice.
        shownAt = second
        scope.launch { platform.show(use, status) }
    }
}
