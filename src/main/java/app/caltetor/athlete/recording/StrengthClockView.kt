package app.caltetor.athlete.recording

import app.caltetor.athlete.ui.SetCount
import kotlinx.datetime.Instant

/** What the strength row needs to draw the live stepper: the current exercise, what it counts, the
 *  circuit round (if any), the workout and set clocks, the rest and hold timers, the pause state,
 *  and the actions to offer now. */
data class StrengthClockView(
    val exercise: String?,
    val count: SetCount?,
    val round: Pair<Int, Int>?,
    val workoutSeconds: Int,
    val setSeconds: Int,
    val waits: Boolean,
    val paused: Boolean,
    val resting: Boolean,
    /** Rest timer seconds. */
    val rest: Int,
    /** Seconds left in a timed hold, if any. */
    val holdLeft: Int?,
    val actions: List<RecordingAction> = emptyList(),
    /** The running timer's clock, if any. */
    val clock: LiveClock? = null,
    /** When the workout's clock started. */
    val workoutSince: Instant? = null,
)
