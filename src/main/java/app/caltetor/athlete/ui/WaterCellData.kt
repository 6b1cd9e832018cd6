package app.caltetor.athlete.ui

import app.caltetor.athlete.recording.HeardMessage
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind

/** Everything a water cell renders from for one tick. */
internal class WaterCellData(
    val live: WaterLive,
    val strapLost: Boolean,
    val judged: Map<TargetKind, RangeBar>,
    val gmtSeconds: Double?,
    val history: List<HeardMessage>,
    val coreC: Double?,
)
