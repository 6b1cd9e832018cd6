/*
 * Forwards the athlete's leave choice for a session to the repository, identifying the session
 * only by its id.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.LeaveChoice
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.Session

/** Leaves [session] with the athlete's [choice]. */
suspend fun StrengthSessions.leaveWithChoice(session: Session, choice: LeaveChoice) {
    leave(session.id, choice)
}
