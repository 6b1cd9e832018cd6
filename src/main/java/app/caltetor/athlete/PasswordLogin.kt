package app.caltetor.athlete

import app.caltetor.core.auth.AuthSession

// Password sign-in with the entered email and password.
internal suspend fun passwordLogin(
    session: AuthSession,
    email: String,
    password: String,
) {
    // Any failure propagates to the caller; nothing is caught here.
    session.repository.login(email, password)
}
