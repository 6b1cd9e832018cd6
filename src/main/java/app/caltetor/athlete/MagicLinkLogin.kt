/*
 * Signs in with a magic-link token and turns a rejected token into a localized error message.
 */
package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_magic_link_invalid
import app.caltetor.core.network.ApiException
import org.jetbrains.compose.resources.getString

internal suspend fun magicLinkLogin(
    session: AuthSession,
    token: String,
    error: MutableState<String?>,
) {
    try {
        // Cleared first so that a stale message from an earlier try does not linger after this
        // one.
        error.value = null
        session.repository.loginWithMagicLink(token)
    } catch (e: ApiException.Unauthorized) {
        // Only Unauthorized is caught here, so any other failure propagates to the caller.
        error.value = getString(Res.string.login_magic_link_invalid)
    }
}
