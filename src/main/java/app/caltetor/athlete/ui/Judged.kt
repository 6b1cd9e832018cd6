package app.caltetor.athlete.ui

import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind

/**
 * Holds a TargetKind together with a RangeBar; neither can be reassigned.
 */
class Judged(val kind: TargetKind, val bar: RangeBar)
