/*
 * Applies the supplied recheck function to the session; any exception propagates.
 */
package app.caltetor.athlete

import app.caltetor.core.auth.AuthSession

internal suspend fun recheckSession(
    session: AuthSession,
    recheck: suspend (AuthSession) -> Unit,
) {
    recheck(session)
}
