/*
 * Requests a magic link for the email, then flags it as sent; if the request throws, the flag
 * stays unchanged.
 */
package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.AuthSession

internal suspend fun magicLinkRequest(
    session: AuthSession,
    email: String,
    magicLinkSent: MutableState<Boolean>,
) {
    session.repository.requestMagicLink(email)
    magicLinkSent.value = true
}
