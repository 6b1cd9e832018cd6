/*
 * Restores the session through its repository; exceptions propagate to the caller.
 */
package app.caltetor.athlete

import app.caltetor.core.auth.AuthSession

internal suspend fun restoreSession(session: AuthSession) {
    session.repository.restore()
}
