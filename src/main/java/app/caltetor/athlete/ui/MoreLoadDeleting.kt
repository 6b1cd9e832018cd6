package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.fetchDeletingUser
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto

/** Stores the user about to be deleted: the loaded one when it is ready,
 *  otherwise the one fetched from the repository, or null if that fetch fails. */
suspend fun loadDeletingUser(
    loaded: Loadable<UserDto>,
    session: AuthSession,
    deleting: MutableState<UserDto?>,
) {
    // The repository is asked only when loaded is not Ready; any exception from me() becomes null.
    if (loaded is Loadable.Ready<UserDto>) deleting.value = loaded.value else fetchDeletingUser(session, deleting)
}
