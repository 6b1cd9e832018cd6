/*
 * Signs out by calling the session repository's logout; exceptions reach the caller.
 */
package app.caltetor.athlete

import app.caltetor.core.auth.AuthSession

internal suspend fun logoutSession(session: AuthSession) {
    session.repository.logout()
}
