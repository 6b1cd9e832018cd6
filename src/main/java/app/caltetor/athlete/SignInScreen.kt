/*
 * The screen keeps its own form state (email, password, loading, link sent) and starts each
 * sign-in action in a coroutine scope tied to the screen. It hands the shared loading and error
 * states to each action. While magicLinkSent is true, only a confirmation view is drawn. Every
 * button except the guest one is disabled while isLoading is true, and each also needs the fields
 * its action uses.
 */
package app.caltetor.athlete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.PasskeyAuthenticator
import com.composables.icons.lucide.KeyRound
import com.composables.icons.lucide.Lock
import com.composables.icons.lucide.LogIn
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Mail
import com.composables.icons.lucide.MailCheck
import com.composables.icons.lucide.Send
import kotlinx.coroutines.launch

/**
 * The sign-in gate: email and password, a magic link by mail, a passkey, or joining an erg race as
 * a guest. [error] is shared with the magic-link completion, which runs outside this screen.
 */
@Composable
internal fun SignInScreen(
    session: AuthSession,
    passkeyAuthenticator: PasskeyAuthenticator,
    error: MutableState<String?>,
    onJoinGuest: () -> Unit,
) {
    // Attempts run in this scope, which is cancelled when the screen leaves composition, for
    // example once App switches to the signed-in content.
    val scope = rememberCoroutineScope()
    // These use plain remember, so typed values are lost when the screen leaves composition, as it
    // does while the guest route shows.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    // When true, the whole screen switches to the sent view.
    val magicLinkSent = remember { mutableStateOf(false) }
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.safeDrawingPadding().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (magicLinkSent.value) {
                Icon(Lucide.MailCheck, contentDescription = null)
                Text(email.value, style = MaterialTheme.typography.titleMedium)
                // Going back to the form keeps the typed email.
                OutlinedButton(onClick = { magicLinkSent.value = false }) {
                    Icon(Lucide.LogIn, contentDescription = null)
                }
                // A link from the mail that fails says so here too.
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                // This ends the Column's content early, so the form is not drawn under the sent
                // view.
                return@Column
            }
            // Each change is trimmed, so leading and trailing spaces never reach a request.
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it.trim() },
                leadingIcon = { Icon(Lucide.Mail, contentDescription = null) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth(),
            )
            // The password is not trimmed and is sent as typed.
            OutlinedTextField(
                value = password.value,
                onValueChange = { password.value = it },
                leadingIcon = { Icon(Lucide.Lock, contentDescription = null) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth(),
            )
            // This shows the latest failure, whether it came from an attempt here or from a mailed
            // link.
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The spinner shows while any attempt runs, and the buttons below are disabled during
            // that time.
            if (isLoading.value) CircularProgressIndicator()
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Password sign-in needs both fields to be non-empty and no attempt running.
                Button(
                    enabled = !isLoading.value && email.value.isNotEmpty() && password.value.isNotEmpty(),
                    onClick = {
                        scope.launch { passwordLoginAttempt(session, email.value, password.value, isLoading, error) }
                    },
                ) { Icon(Lucide.LogIn, contentDescription = null) }
                // A magic link needs only the email.
                OutlinedButton(
                    enabled = !isLoading.value && email.value.isNotEmpty(),
                    onClick = {
                        scope.launch { magicLinkRequestAttempt(session, email.value, magicLinkSent, isLoading, error) }
                    },
                ) { Icon(Lucide.Send, contentDescription = null) }
                // A passkey needs no typed field, only that nothing is loading.
                OutlinedButton(
                    enabled = !isLoading.value,
                    onClick = { scope.launch { passkeyLoginAttempt(session, passkeyAuthenticator, error, isLoading) } },
                ) { Icon(Lucide.KeyRound, contentDescription = null) }
            }
            // This button is enabled even while loading; App answers it by switching to the guest
            // erg-race route.
            TextButton(onClick = onJoinGuest, content = ComposableSingletonsAppKt.joinGuestText)
        }
    }
}
