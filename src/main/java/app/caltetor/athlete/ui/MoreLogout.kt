/*
 * Signs the user out by calling logout on the session's repository.
 */
package app.caltetor.athlete.ui

import app.caltetor.core.auth.AuthSession

suspend fun logoutFromMore(session: AuthSession) {
    session.repository.logout()
}
