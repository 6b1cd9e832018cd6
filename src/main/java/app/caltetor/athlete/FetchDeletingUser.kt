/*
 * Loads the current user into the deleting state, or stores null if the repository call throws.
 */
package app.caltetor.athlete

import androidx.compose.runtime.MutableState

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto

internal suspend fun fetchDeletingUser(
    session: AuthSession,
    deleting: MutableState<UserDto?>,
) {
    deleting.value = runCatching { session.repository.me() }.getOrNull()
}
