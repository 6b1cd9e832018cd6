package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.Session

/** Opens the session with the given id, handing over the already known session. */
suspend fun StrengthSessions.openKnownSession(id: String, known: Session) {
    // The id is passed as given; nothing here checks it against known.id.
    open(id, known)
}
