/*
 * Shows the athlete's links to four providers as a scrollable list with connect and disconnect
 * actions, plus the dialogs those actions open. ConnectionsScreen loads the connection list
 * through rememberLoad, splits it into active connections and entries whose data is kept, and
 * renders one ProviderRow per provider in a fixed order. Row buttons only set screen state: either
 * the provider awaiting disconnect or a delete-data flag. The dialogs read that state, clear it,
 * and launch the matching disconnect helper together with the reload counter. Suunto gets its own
 * dialog with a keep-or-delete choice built from DataChoice rows, while the others get a plain
 * confirmation.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ConnectionDto
import app.caltetor.athlete.resources.*
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.SuuntoCompatibleMark
import app.caltetor.core.domain.DateFormats
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Inserted into the in-development notice shown under the Polar row.
 */
private const val POLAR_FEEDBACK_EMAIL = "polar@app.example"

/**
 * api is handed to the load and disconnect helpers, session supplies the base URL for every
 * browser link, and onBack is invoked only by the top bar's back icon.
 */
@Composable
fun ConnectionsScreen(
    api: AthleteApi,
    session: AuthSession,
    onBack: () -> Unit
) {
    // Scope tied to this composition; disconnect work launched from dialog buttons runs here after
    // the dialog has already closed.
    val scope = rememberCoroutineScope()
    // Connect and privacy actions leave the app by opening a URI rather than navigating inside it.
    val uriHandler = LocalUriHandler.current
    // Kept as the MutableState object, not only as a delegated Int, so the disconnect helpers can
    // be handed the state itself and change the value that keys the load.
    val reloadKey = remember { mutableStateOf(0) }
    var reload by reloadKey
    // Provider key awaiting disconnect confirmation, where null means no disconnect dialog;
    // "suunto" selects the Suunto dialog and any other key the generic one, so at most one of the
    // two is shown.
    var disconnectProvider by remember { mutableStateOf<String?>(null) }
    // Separate flag for the delete-data-only dialog opened from the Suunto row, independent of
    // disconnectProvider.
    var showDeleteDataDialog by remember { mutableStateOf(false) }
    // Render rows in a stable, fixed order rather than API order.
    val allProviders = listOf("garmin", "concept2", "polar", "suunto")

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.connections_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Remembered per api so rememberLoad receives the same lambda instance across
            // recompositions; only a new api yields a new one.
            val load = remember(api) { suspend { loadConnections(api) } }
            // reload is read here, so a change to reloadKey's value recomposes this call with a
            // new key.
            val connectionsState = rememberLoad(reload, load)
            when (val state = connectionsState) {
                // Error carries both a message and a retry action, which ErrorBox receives
                // unchanged.
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(state.message, state.retry)
                is Loadable.Ready -> {
                    val connections = state.value
                    // Only active entries count as connections; if the list held two active
                    // entries for one provider, associateBy keeps the later one.
                    val activeMap = connections.filter { it.status == "active" }.associateBy { it.provider }
                    // Non-active connections whose synced data is still kept.
                    val retained = connections.filter { it.status != "active" && it.dataRemains }
                    // A provider that is active again may still be in this set, but its row hides
                    // the delete-data action because its connection is non-null; only the Suunto
                    // row reads the flag.
                    val retainedProviders = retained.map { it.provider }.toSet()
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                    ) {
                        Text(
                            text = stringResource(Res.string.connections_subtitle),
                            modifier = Modifier.padding(16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The hint appears only when there is no active connection at all; an
                        // active entry for a key outside allProviders also hides it even though no
                        // row shows that key.
                        if (activeMap.isEmpty()) {
                            Text(
                                text = stringResource(Res.string.connections_connect_hint),
                                modifier = Modifier.padding(horizontal = 16.dp),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // Each of the four keys gets a row whether or not the API returned it, and
                        // missing keys show as not connected. Connect opens the session's base URL
                        // followed by the auth path and the provider key.
                        allProviders.forEach { provider ->
                            ProviderRow(
                                provider = provider,
                                connection = activeMap[provider],
                                onConnect = { uriHandler.openUri("${session.baseUrl}/auth/$provider") },
                                onDisconnect = { disconnectProvider = provider },
                                dataRemains = provider in retainedProviders,
                                onDeleteData = { showDeleteDataDialog = true },
                                onOpenPrivacy = { uriHandler.openUri("${session.baseUrl}/privacy-policy#$provider") }
                            )
                            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        }
                    }
                }
            }
        }
    }

    // The dialog reports the user's choice as deleteData; state is cleared before launching so the
    // dialog closes at once, and the Boolean is passed on to disconnectAndReload.
    if (disconnectProvider == "suunto") {
        // Suunto offers a choice between keeping and deleting the synced data.
        SuuntoDisconnectDialog(
            onDismiss = { disconnectProvider = null },
            onConfirm = { deleteData ->
                disconnectProvider = null
                scope.launch { disconnectAndReload(api, deleteData, reloadKey) }
            }
        )
    }

    if (showDeleteDataDialog) {
        // Reachable only from the Suunto row's delete-data button, which exists only while Suunto
        // has no active connection but data remains; confirming launches
        // disconnectDeletingDataAndReload.
        AlertDialog(
            onDismissRequest = { showDeleteDataDialog = false },
            title = { Text(stringResource(Res.string.connections_suunto_delete_data_title)) },
            text = { Text(stringResource(Res.string.connections_suunto_delete_data_message)) },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDataDialog = false
                    scope.launch { disconnectDeletingDataAndReload(api, reloadKey) }
                }) { Text(stringResource(Res.string.connections_suunto_delete_data_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDataDialog = false }) { Text(stringResource(Res.string.common_cancel)) }
            }
        )
    }

    // takeIf filters out "suunto" so that key never opens this generic dialog as well; for example
    // "polar" passes through and the message names it as Polar.
    val providerToDisconnect = disconnectProvider?.takeIf { it != "suunto" }
    if (providerToDisconnect != null) {
        // The key is captured in providerToDisconnect before disconnectProvider is cleared, so the
        // launched call still receives it, for example "garmin".
        AlertDialog(
            onDismissRequest = { disconnectProvider = null },
            text = { Text(stringResource(Res.string.connections_disconnect_confirm, providerName(providerToDisconnect))) },
            confirmButton = {
                TextButton(onClick = {
                    disconnectProvider = null
                    scope.launch { disconnectProviderAndReload(api, providerToDisconnect, reloadKey) }
                }) { Text(stringResource(Res.string.connections_disconnect)) }
            },
            dismissButton = {
                TextButton(onClick = { disconnectProvider = null }) { Text(stringResource(Res.string.common_cancel)) }
            }
        )
    }
}

/**
 * The left column holds the name, the status and provider-specific notes; the right side shows
 * Connect when connection is null and Disconnect otherwise. The defaults let a row omit the
 * data-deletion and privacy handlers.
 */
@Composable
private fun ProviderRow(
    provider: String,
    connection: ConnectionDto?,
    onConnect: () -> Unit,
    onDisconnect: () -> Unit,
    dataRemains: Boolean = false,
    onDeleteData: () -> Unit = {},
    onOpenPrivacy: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = providerName(provider),
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Medium
            )
            // Branches are checked in order, so an error sync status wins over a known last-sync
            // time. For example, an active connection with syncStatus "error" and a lastSyncedAt
            // shows only the sync-error text, while one with neither shows connected plus never
            // synced.
            val statusText = when {
                connection == null -> stringResource(Res.string.connections_not_connected)
                connection.syncStatus == "error" -> stringResource(Res.string.connections_sync_error)
                connection.lastSyncedAt != null -> stringResource(Res.string.connections_connected) + " · " +
                    stringResource(Res.string.connections_last_sync, DateFormats.date(connection.lastSyncedAt))
                else -> stringResource(Res.string.connections_connected) + " · " + stringResource(Res.string.connections_never_synced)
            }
            // The safe call lets a null connection fall through to the neutral color, matching the
            // not-connected text above.
            Text(
                text = statusText,
                style = MaterialTheme.typography.bodySmall,
                color = if (connection?.syncStatus == "error") {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
            )
            if (provider == "polar") {
                // Polar is still in development; invites feedback by e-mail.
                Text(
                    text = stringResource(Res.string.connections_polar_in_development, POLAR_FEEDBACK_EMAIL),
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            if (provider == "suunto") {
                // Consent notice, shown only before the first connect.
                if (connection == null) {
                    Text(
                        text = stringResource(Res.string.connections_suunto_consent),
                        modifier = Modifier.padding(top = 2.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // Opens the privacy policy at this provider's section.
                    TextButton(onClick = onOpenPrivacy) {
                        Text(stringResource(Res.string.connections_suunto_privacy))
                    }
                }
                // The mark is shown on every Suunto row, whether connected or not.
                SuuntoCompatibleMark()
                // Once disconnected, offer to delete already-synced data without reconnecting.
                if (connection == null && dataRemains) {
                    TextButton(onClick = onDeleteData) {
                        Text(stringResource(Res.string.connections_suunto_delete_data))
                    }
                }
            }
        }
        // The button choice uses the same null test as the status text, so the status and the
        // action always agree.
        if (connection == null) {
            OutlinedButton(onClick = onConnect) {
                Text(stringResource(Res.string.connections_connect))
            }
        } else {
            OutlinedButton(onClick = onDisconnect) {
                Text(stringResource(Res.string.connections_disconnect))
            }
        }
    }
}

/** Suunto-only disconnect dialog: a short notice plus the two data choices (keep vs delete). */
@Composable
private fun SuuntoDisconnectDialog(
    onDismiss: () -> Unit,
    onConfirm: (deleteData: Boolean) -> Unit
) {
    // Starts at keep (false); because this state lives inside the dialog, it resets each time the
    // dialog leaves composition and is opened again.
    var deleteData by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.connections_suunto_disconnect_title)) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(stringResource(Res.string.connections_suunto_disconnect_message))
                // selectableGroup lets accessibility services treat the two choices as one radio
                // group; exactly one is selected because they read opposite values of deleteData.
                Column(modifier = Modifier.selectableGroup()) {
                    DataChoice(
                        selected = !deleteData,
                        title = stringResource(Res.string.connections_suunto_keep),
                        hint = stringResource(Res.string.connections_suunto_keep_hint),
                        onSelect = { deleteData = false }
                    )
                    DataChoice(
                        selected = deleteData,
                        title = stringResource(Res.string.connections_suunto_delete),
                        hint = stringResource(Res.string.connections_suunto_delete_hint),
                        onSelect = { deleteData = true }
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(deleteData) }) {
                // The label follows the current choice, and both labels use the error color.
                Text(
                    stringResource(
                        if (deleteData) Res.string.connections_suunto_disconnect_delete
                        else Res.string.connections_disconnect
                    ),
                    color = MaterialTheme.colorScheme.error
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) }
        }
    )
}

@Composable
private fun DataChoice(
    selected: Boolean,
    title: String,
    hint: String,
    onSelect: () -> Unit
) {
    // The whole row is the click target, with radio semantics and a 48dp minimum height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onSelect)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No onClick here, so a tap is handled only by the row's selectable modifier and is not
        // handled twice.
        RadioButton(selected = selected, onClick = null)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            Text(text = hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** Display name for a provider key; unknown keys are shown as-is. */
private fun providerName(provider: String): String = when (provider) {
    "garmin" -> "Garmin"
    "concept2" -> "Concept2"
    "polar" -> "Polar"
    "suunto" -> "Suunto"
    else -> provider
}
