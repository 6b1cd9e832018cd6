package app.caltetor.athlete.ui

import app.caltetor.core.pm5.IntervalClock
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.pm5.TargetRange

/** What a live display cell reads: the live snapshot, its row data, the
 *  interval clock, the current interval, target ranges, running averages
 *  and the intensity score. */
internal class CellContext(
    val live: LiveState,
    val data: ErgRowData,
    /** Interval clock; never null. */
    val clock: IntervalClock,
    val interval: Pm5Interval?,
    val ranges: Map<TargetKind, TargetRange>,
    /** Per-metric averages, keyed by target kind. */
    val averages: Map<TargetKind, Double>,
    /** Intensity score, or null when unavailable. */
    val intensity: Int? = null,
)
