package app.caltetor.athlete.ui

import app.caltetor.athlete.water.TraceSession

/** The trace card's stop action: a reference to [TraceSession.stop]. */
internal fun traceStopAction(session: TraceSession): () -> Unit = session::stop
