package app.caltetor.athlete.water

import app.caltetor.core.onwater.TraceSummary

/** Which screen of the capture journey the model is showing. */
sealed interface TraceStage {
    data object Setup : TraceStage
    data class Recording(val live: TraceLive) : TraceStage
    data class Finished(val file: TraceFile, val summary: TraceSummary) : TraceStage
    /**
     * [message] is nullable, so a failure may carry no text to show.
     */
    data class Failed(val message: String?) : TraceStage
}
