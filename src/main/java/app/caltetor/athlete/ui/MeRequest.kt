/*
 * Wraps the session repository's current-user fetch as a suspend function value; each invocation
 * fetches again.
 */
package app.caltetor.athlete.ui

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto

internal class MeRequest(private val session: AuthSession) : suspend () -> UserDto {
    override suspend operator fun invoke(): UserDto {
        return session.repository.me()
    }

}
