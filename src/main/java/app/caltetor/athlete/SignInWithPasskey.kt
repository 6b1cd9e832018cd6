package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.PasskeyAuthenticator
import app.caltetor.core.auth.PasskeyLogin
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.login_passkey_none
import org.jetbrains.compose.resources.getString

// On-device sign-in. A completed sign-in or a user cancel leaves the error
// slot untouched; when no passkey is available a message is shown.
internal suspend fun signInWithPasskey(
    session: AuthSession,
    authenticator: PasskeyAuthenticator,
    error: MutableState<String?>,
) {
    // SignedIn is matched by type, while Cancelled and NoCredential are compared as single values.
    when (session.repository.loginWithPasskey(authenticator)) {
        is PasskeyLogin.SignedIn, PasskeyLogin.Cancelled -> Unit
        // Only this branch writes the slot; an earlier message is never cleared here.
        PasskeyLogin.NoCredential ->
            error.value = getString(Res.string.login_passkey_none)
    }
}
