package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.AuthSession

// Password sign-in run as a login attempt that tracks the loading flag and
// the error slot.
internal suspend fun passwordLoginAttempt(
    session: AuthSession,
    email: String,
    password: String,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
) = runLoginRouteAttempt(isLoading, error) {
    // Unlike the passkey attempt, error is not passed in; failures reach the wrapper.
    passwordLogin(session, email, password)
}
