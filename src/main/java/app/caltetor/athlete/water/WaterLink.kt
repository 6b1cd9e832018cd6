package app.caltetor.athlete.water

import app.caltetor.athlete.recording.MessageLink
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind

/**
 * The on-water transport: a [app.caltetor.athlete.recording.MessageLink]
 * with begin/finish of a recording and live gauge updates.
 */
interface WaterLink : MessageLink {
    /**
     * Opens a recording for this assignment and boat class, which finish then closes; [followersLive]
     * lets the athlete's followers watch.
     */
    fun begin(assignmentId: String?, boatClass: String?, followersLive: Boolean = false)

    fun finish()

    /** Live gauges; [judged] is the range bar per target kind. */
    fun update(live: WaterLive, judged: Map<TargetKind, RangeBar>)
}
