package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.Session

/** Opens the given session under its own id. */
suspend fun StrengthSessions.openSession(session: Session) {
    // The session's own id is the key, so key and value always match.
    open(session.id, session)
}
