package app.caltetor.core.design

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import com.composables.icons.lucide.CloudUpload
import com.composables.icons.lucide.LogOut
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.X
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sign-out that first looks for changes not yet sent: with none it signs out at once, otherwise
 * [UnsentChangesDialog] offers to send them first, to sign out anyway or to stay.
 */
class SignOutState internal constructor(
    private val scope: CoroutineScope,
    private val flushPending: suspend () -> Int,
    private val flush: suspend () -> Unit,
    private val signOut: suspend () -> Unit,
) {
    /** The count of unsent changes while the dialog is open; null when it is closed. */
    var unsent by mutableStateOf<Int?>(null)
        internal set

    fun request() {
        scope.launch {
            val pending = runCatching { flushPending() }.getOrDefault(0)
            if (pending > 0) unsent = pending else signOut()
        }
    }

    /** Sends what waits; signs out once nothing is left, else shows what still waits. */
    internal fun sendThenSignOut() {
        scope.launch {
            runCatching { flush() }
            val pending = runCatching { flushPending() }.getOrDefault(0)
            if (pending > 0) {
                unsent = pending
            } else {
                unsent = null
                signOut()
            }
        }
    }

    internal fun signOutAnyway() {
        unsent = null
        scope.launch { signOut() }
    }
}

@Composable
fun rememberSignOut(
    flushPending: suspend () -> Int,
    flush: suspend () -> Unit,
    signOut: suspend () -> Unit,
): SignOutState {
    val scope = rememberCoroutineScope()
    val pending by rememberUpdatedState(flushPending)
    val send by rememberUpdatedState(flush)
    val end by rememberUpdatedState(signOut)
    return remember(scope) { SignOutState(scope, { pending() }, { send() }, { end() }) }
}

/** Shown while [state] holds unsent changes: send them and sign out, sign out anyway, or stay. */
@Composable
fun UnsentChangesDialog(state: SignOutState) {
    val unsent = state.unsent ?: return
    AlertDialog(
        onDismissRequest = { state.unsent = null },
        icon = { Icon(Lucide.CloudUpload, contentDescription = null) },
        title = { Text(unsent.toString()) },
        confirmButton = {
            TextButton(onClick = state::sendThenSignOut) { Icon(Lucide.CloudUpload, contentDescription = null) }
        },
        dismissButton = {
            TextButton(onClick = state::signOutAnyway) { Icon(Lucide.LogOut, contentDescription = null) }
            TextButton(onClick = { state.unsent = null }) { Icon(Lucide.X, contentDescription = null) }
        },
    )
}
