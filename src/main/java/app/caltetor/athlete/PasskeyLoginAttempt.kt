package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.PasskeyAuthenticator

// On-device sign-in run as a login attempt that tracks the loading flag and
// the error slot.
internal suspend fun passkeyLoginAttempt(
    session: AuthSession,
    authenticator: PasskeyAuthenticator,
    error: MutableState<String?>,
    isLoading: MutableState<Boolean>,
) = runLoginRouteAttempt(isLoading, error) {
    // The same error slot is passed on, so the no-passkey message lands there.
    signInWithPasskey(session, authenticator, error)
}
