package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgStage
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.proto.v1.erg.ErgRecording

/** A past piece with its recording, finished stage and strokes. */
class LoadedPiece(
    val recording: ErgRecording,
    val stage: ErgStage.Finished,
    val strokes: List<RecordedStroke>,
    /** Rider weight in kg, or null when unknown. */
    val weightKg: Double?,
)
