package app.caltetor.athlete.ui

import app.caltetor.athlete.water.TraceSession

/** The trace card's "again" action: a reference to [TraceSession.again]. */
internal fun traceAgainAction(session: TraceSession): () -> Unit = session::again
