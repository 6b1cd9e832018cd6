package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Unit
import kotlinx.serialization.Serializable

/**
 * One step of a quick set: [value] in [unit], aimed at [target] at level [start].
 * A flat step has `end = null`; a ramp has `end != null`. Pure data: serializes for save/load.
 */
@Serializable
data class QuickStep(
    val unit: Pm5Unit = Pm5Unit.TIME,
    val value: Int = 600,
    val target: QuickTarget = QuickTarget.WATTS,
    val start: Int = 150, // steady level, or the ramp start
    val end: Int? = null, // ramp end level; null = flat step at `start`
) {
    /** A time-based ramp step that does not target a heart-rate zone. */
    val ramps: Boolean get() = end != null && unit == Pm5Unit.TIME &&
        target != QuickTarget.HEART_RATE_ZONE
}
