package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ExerciseBestDto
import app.caltetor.athlete.data.PreviousSetDto
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.Session

/** Starts the given session together with the previous sets and bests. */
suspend fun StrengthSessions.beginSession(
    session: Session,
    groups: Map<String, List<PreviousSetDto>>,
    bests: Map<String, ExerciseBestDto>,
) {
    // Both maps go to start as given, including when they are empty.
    start(session, groups, bests)
}
