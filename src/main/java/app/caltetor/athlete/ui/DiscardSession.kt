/*
 * Extension that ends a strength session through the repository's leave call, keyed by the session
 * id.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.LeaveChoice
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.Session

/** Leaves [session] with [LeaveChoice.Discard]. */
suspend fun StrengthSessions.discardSession(session: Session) {
    leave(session.id, LeaveChoice.Discard)
}
