package app.caltetor.athlete.erg

import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.proto.v1.erg.ForceCurve

/** Pushes the force curve of a recorded stroke as a "force_curve" event. */
internal suspend fun ErgRaceSession.pushForceCurve(stroke: RecordedStroke) {
    // The stroke count travels with the curve to pair them up.
    push("force_curve", ForceCurve(stroke.strokeCount, stroke.forceCurveNewtons).encode())
}
