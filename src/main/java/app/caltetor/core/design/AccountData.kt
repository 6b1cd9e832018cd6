/*
 * Account-data UI: a settings row and a screen that pass taps to the caller, a dialog that
 * requests a data export, and one that confirms account deletion. Neither dialog does the work
 * itself. Each runs a caller's suspend function in its own coroutine scope, disables its button
 * through busy while the call runs, and shows the sealed outcome it returns. The caller maps
 * network and server results onto these outcome types.
 */
package app.caltetor.core.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.composables.icons.lucide.ArrowLeft
import com.composables.icons.lucide.Check
import com.composables.icons.lucide.Database
import com.composables.icons.lucide.FileDown
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.UserX
import com.composables.icons.lucide.X
import kotlinx.coroutines.launch

/** What a data-export request came to, as [DataExportDialog] shows it. */
sealed interface DataExportOutcome {
    /**
     * Carries the address the copy goes to and the days it is kept; both are shown as they come.
     */
    class Queued(val email: String, val keepDays: Int) : DataExportOutcome
    data object Offline : DataExportOutcome
    data object Failed : DataExportOutcome
}

/**
 * The dialog shows every reason alike, as an error on the field.
 */
enum class AccountDeletionFailure { InvalidConfirmation, TooManyAttempts, Offline, ServerError }

/** What an account deletion came to, as [DeleteAccountDialog] shows it. */
sealed interface AccountDeletionOutcome {
    data object Deleted : AccountDeletionOutcome
    /** Deleted; the clubs named lost their only admin. */
    class Demoted(val clubs: List<String>) : AccountDeletionOutcome
    class Failed(val reason: AccountDeletionFailure) : AccountDeletionOutcome
}

/** The settings row that leads to [AccountDataScreen]. */
@Composable
fun AccountDataRow(onClick: () -> Unit) {
    // Only the icon is drawn; the whole row is the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Lucide.Database, contentDescription = null)
    }
}

/** The account's data: export it, or delete the account. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountDataScreen(onBack: () -> Unit, onExport: () -> Unit, onDelete: () -> Unit, windowInsets: WindowInsets) {
    SystemBack(onBack)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Icon(Lucide.Database, contentDescription = null) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Lucide.ArrowLeft, contentDescription = null) } },
            )
        },
        contentWindowInsets = windowInsets,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Both rows only pass the tap to the caller.
            Row(Modifier.fillMaxWidth().clickable(onClick = onExport).padding(16.dp)) { Icon(Lucide.FileDown, contentDescription = null) }
            Row(Modifier.fillMaxWidth().clickable(onClick = onDelete).padding(16.dp)) {
                Icon(Lucide.UserX, contentDescription = null, tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/** Asks for a copy of the account's data; shows where it goes and how long it is kept. */
@Composable
fun DataExportDialog(onExport: suspend () -> DataExportOutcome, onDismiss: () -> Unit) {
    // The scope belongs to the dialog, so closing it cancels an export still in flight.
    val scope = rememberCoroutineScope()
    var busy by remember { mutableStateOf(false) }
    // Null until the first answer. Offline and Failed keep the export button, so another try
    // replaces the outcome.
    var outcome by remember { mutableStateOf<DataExportOutcome?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = { Icon(Lucide.FileDown, contentDescription = null) },
        text = {
            when (val o = outcome) {
                is DataExportOutcome.Queued -> Text("${o.email} · ${o.keepDays}")
                DataExportOutcome.Offline, DataExportOutcome.Failed ->
                    Icon(Lucide.X, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                // Before any answer the body is empty, or a spinner while the request runs.
                null -> if (busy) CircularProgressIndicator()
            }
        },
        confirmButton = {
            if (outcome is DataExportOutcome.Queued) {
                // Once queued, the confirm button only closes the dialog.
                TextButton(onClick = onDismiss) { Icon(Lucide.Check, contentDescription = null) }
            } else {
                // busy disables the button from the tap until onExport returns.
                TextButton(
                    enabled = !busy,
                    onClick = {
                        busy = true
                        scope.launch {
                            outcome = onExport()
                            busy = false
                        }
                    },
                ) { Icon(Lucide.FileDown, contentDescription = null) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Icon(Lucide.X, contentDescription = null) } },
    )
}

/**
 * Confirms deleting the account with the password, or with the [email] typed again when the
 * account has none. [onDeleted] runs once the server has deleted it.
 */
@Composable
fun DeleteAccountDialog(
    email: String,
    hasPassword: Boolean,
    onConfirm: suspend (String) -> AccountDeletionOutcome,
    onDeleted: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Closing the dialog cancels a deletion call still running in this scope.
    val scope = rememberCoroutineScope()
    // The typed password, or the retyped email when the account has none.
    var proof by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var failure by remember { mutableStateOf<AccountDeletionFailure?>(null) }
    // Non-null once the account is deleted but some clubs lost their only admin. From then on, the
    // dialog only lists those clubs.
    var demoted by remember { mutableStateOf<List<String>?>(null) }
    // After a Demoted result, back or a tap outside calls onDeleted instead of onDismiss, since
    // the account is gone either way.
    AlertDialog(
        onDismissRequest = { if (demoted != null) onDeleted() else onDismiss() },
        icon = { Icon(Lucide.UserX, contentDescription = null, tint = MaterialTheme.colorScheme.error) },
        title = { Text(email) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val clubs = demoted
                // The early return ends the body so the field and error icon are not drawn after
                // deletion.
                if (clubs != null) {
                    clubs.forEach { Text(it) }
                    return@Column
                }
                // Every edit clears the previous failure, so the error marks only the proof that
                // was last sent.
                OutlinedTextField(
                    value = proof,
                    onValueChange = { proof = it; failure = null },
                    singleLine = true,
                    visualTransformation = if (hasPassword) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
                    isError = failure != null,
                )
                if (failure != null) Icon(Lucide.X, contentDescription = null, tint = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = {
            if (demoted != null) {
                // While the club list shows, confirm only finishes with onDeleted.
                TextButton(onClick = onDeleted) { Icon(Lucide.Check, contentDescription = null) }
            } else {
                // Needs non-blank proof. Deleted calls onDeleted at once, Demoted switches the
                // dialog to the club list, and Failed marks the field.
                TextButton(
                    enabled = !busy && proof.isNotBlank(),
                    onClick = {
                        busy = true
                        scope.launch {
                            // A password goes as typed, as at sign-in; an email without its spaces.
                            when (val o = onConfirm(if (hasPassword) proof else proof.trim())) {
                                AccountDeletionOutcome.Deleted -> onDeleted()
                                is AccountDeletionOutcome.Demoted -> demoted = o.clubs
                                is AccountDeletionOutcome.Failed -> failure = o.reason
                            }
                            // busy is reset after every outcome, including after onDeleted has
                            // already run.
                            busy = false
                        }
                    },
                ) { Icon(Lucide.UserX, contentDescription = null) }
            }
        },
        dismissButton = {
            if (demoted == null) TextButton(onClick = onDismiss) { Icon(Lucide.X, contentDescription = null) }
        },
    )
}
