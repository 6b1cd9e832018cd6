package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthSessions

/** Discards the session with the given [id]. */
suspend fun StrengthSessions.discardForBack(id: String) {
    // Calls discard directly, so no LeaveChoice is passed for this path.
    discard(id)
}
