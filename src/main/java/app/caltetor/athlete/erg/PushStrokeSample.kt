package app.caltetor.athlete.erg

import app.caltetor.core.pm5.RecordedStroke

/** Pushes the sample of a recorded stroke as a "stroke" event. */
internal suspend fun ErgRaceSession.pushStrokeSample(stroke: RecordedStroke) {
    // The payload is the encoded strokeSample, not the stroke itself.
    push("stroke", ErgRaceSession.strokeSample(stroke).encode())
}
