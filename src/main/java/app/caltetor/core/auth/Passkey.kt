/*
 * Wraps a WebAuthn assertion in a suspend call: AuthRepository hands the server's request JSON to
 * a PasskeyAuthenticator and maps the PasskeyAssertion onto PasskeyLogin. The Android
 * implementation asks the platform CredentialManager for a public-key credential and turns its
 * callback into a coroutine result. Failures come back as Cancelled or NoCredential rather than as
 * exceptions.
 */
package app.caltetor.core.auth

import android.credentials.CredentialManager
import android.credentials.CredentialOption
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Build
import android.os.Bundle
import android.os.OutcomeReceiver
import androidx.activity.ComponentActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Signs the server's WebAuthn request with a passkey of this device. */
interface PasskeyAuthenticator {
    suspend fun sign(requestJson: String): PasskeyAssertion
}

sealed interface PasskeyAssertion {
    class Signed(val responseJson: String) : PasskeyAssertion

    data object Cancelled : PasskeyAssertion

    data object NoCredential : PasskeyAssertion
}

sealed interface PasskeyLogin {
    class SignedIn(val userId: String) : PasskeyLogin

    data object Cancelled : PasskeyLogin

    data object NoCredential : PasskeyLogin
}

/** Passkeys through the platform's credential manager (Android 14+); older devices have none. */
class AndroidPasskeyAuthenticator(private val activity: ComponentActivity) : PasskeyAuthenticator {
    override suspend fun sign(requestJson: String): PasskeyAssertion {
        // API level 34 is checked before CredentialManager is touched; earlier devices report
        // NoCredential.
        if (Build.VERSION.SDK_INT < 34) return PasskeyAssertion.NoCredential
        val manager = activity.getSystemService(CredentialManager::class.java) ?: return PasskeyAssertion.NoCredential
        // The same bundle, holding the request JSON under the androidx key, serves as both the
        // request data and the candidate-query data of the option.
        val data = Bundle().apply { putString(REQUEST_JSON, requestJson) }
        val request = GetCredentialRequest.Builder(Bundle())
            .addCredentialOption(CredentialOption.Builder(PUBLIC_KEY, data, data).build())
            .build()
        // The callback runs on the activity's main executor and resumes the coroutine once, from
        // either onResult or onError.
        return suspendCancellableCoroutine { cont ->
            manager.getCredential(
                activity,
                request,
                null,
                activity.mainExecutor,
                object : OutcomeReceiver<GetCredentialResponse, GetCredentialException> {
                    override fun onResult(result: GetCredentialResponse) {
                        val json = result.credential.data.getString(RESPONSE_JSON)
                        // A result without the response JSON is treated as no credential.
                        cont.resume(json?.let { PasskeyAssertion.Signed(it) } ?: PasskeyAssertion.NoCredential)
                    }

                    override fun onError(error: GetCredentialException) {
                        // Only a user cancel is reported as Cancelled; any other error type maps
                        // to NoCredential.
                        cont.resume(
                            if (error.type == GetCredentialException.TYPE_USER_CANCELED) PasskeyAssertion.Cancelled else PasskeyAssertion.NoCredential,
                        )
                    }
                },
            )
        }
    }

    private companion object {
        const val PUBLIC_KEY = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL"
        const val REQUEST_JSON = "androidx.credentials.BUNDLE_KEY_REQUEST_JSON"
        const val RESPONSE_JSON = "androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON"
    }
}
