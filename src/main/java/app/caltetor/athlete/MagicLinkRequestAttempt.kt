package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.AuthSession

// Asks the server to send a magic link to the entered address and marks the
// link as sent once the request returns.
internal suspend fun magicLinkRequestAttempt(
    session: AuthSession,
    email: String,
    magicLinkSent: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
) = runLoginRouteAttempt(isLoading, error) {
    // A failure thrown here reaches runLoginRouteAttempt before the sent flag is set.
    magicLinkRequest(session, email, magicLinkSent)
}
