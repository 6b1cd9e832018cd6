package app.caltetor.athlete.ui

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto

/** Loads the signed-in user through the session's repository. */
internal suspend fun loadMe(session: AuthSession): UserDto = session.repository.me()
