package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.Session

/** Opens the live session under its own id. */
suspend fun StrengthSessions.openLiveSession(live: Session) {
    // Keyed by the live session's own id, so the two never disagree.
    open(live.id, live)
}
