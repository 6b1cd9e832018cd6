/*
 * Shows a switch that hides the titles of synced activities and an action that hides titles on
 * past activities, both backed by PrivacyZonesApi. The current SyncedTitleSetting is fetched once
 * when the section enters composition and kept in Compose state. Each later change goes through
 * send, which replaces that state with the setting the server call returns. A shared busy flag
 * disables the controls and drops new requests while one runs, and a failed flag shows an error
 * line until a later request succeeds. Hiding past titles takes two steps: the button only opens a
 * confirmation dialog, and its confirm button sends the request.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.PrivacyZonesApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.synced_titles_confirm
import app.caltetor.athlete.resources.synced_titles_confirm_body
import app.caltetor.athlete.resources.synced_titles_confirm_title
import app.caltetor.athlete.resources.synced_titles_failed
import app.caltetor.athlete.resources.synced_titles_hide
import app.caltetor.athlete.resources.synced_titles_hide_past
import app.caltetor.athlete.resources.synced_titles_hiding_past
import app.caltetor.athlete.resources.synced_titles_hint
import app.caltetor.proto.v1.privacy.SyncedTitleSetting
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Settings section for hiding the titles of synced activities, loaded from
 * and saved through [PrivacyZonesApi]. Past activities can be hidden after
 * a confirmation dialog.
 */
@Composable
fun SyncedTitlesSection(
    api: PrivacyZonesApi,
    modifier: Modifier = Modifier,
) {
    // Stays null until the first load succeeds, and nothing but the error text is drawn while it
    // is null.
    var setting by remember { mutableStateOf<SyncedTitleSetting?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Set and read on the composition thread, so a second tap that arrives before recomposition
    // still sees true and is dropped.
    var busy by remember { mutableStateOf(false) }
    var showConfirm by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the load runs once per entry into composition and is not retried after a
    // failure.
    LaunchedEffect(Unit) {
        try {
            setting = api.syncedTitles()
        } catch (e: Exception) {
            // Rethrowing cancellation lets the coroutine end normally when the section leaves
            // composition, instead of showing that as a load failure.
            if (e is CancellationException) throw e
            failed = true
        }
    }

    // Runs one request at a time; ignored while another is in flight.
    fun send(action: suspend () -> SyncedTitleSetting) {
        // A request made while another is running is dropped, not queued.
        if (busy) return
        busy = true
        scope.launch {
            try {
                setting = action()
                // A success clears an error left by any earlier load or request.
                failed = false
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                failed = true
            } finally {
                // Cleared in finally so the controls are enabled again after success, failure or
                // cancellation.
                busy = false
            }
        }
    }

    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val current = setting
        if (current != null) {
            // The whole row is the toggle target, with at least a 48dp height, and it carries the
            // switch role for accessibility.
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .toggleable(
                        value = current.hide,
                        enabled = !busy,
                        role = Role.Switch,
                        onValueChange = { hide -> send { api.setHideSyncedTitles(hide) } },
                    ),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                        stringResource(Res.string.synced_titles_hide),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Text(
                        stringResource(Res.string.synced_titles_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // A null onCheckedChange leaves the Switch as a display only, so a tap is handled
                // once by the row's toggleable.
                Switch(checked = current.hide, onCheckedChange = null, enabled = !busy)
            }

            when {
                // Checked first, so while past titles are being hidden the status text replaces
                // the button even if hideable_past is above zero.
                current.hiding_past ->
                    Text(
                        stringResource(Res.string.synced_titles_hiding_past),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                    )

                // The button shows only when hiding is on and at least one past activity is left,
                // for example hide true with hideable_past 3.
                current.hide && current.hideable_past > 0 ->
                    OutlinedButton(
                        onClick = { showConfirm = true },
                        enabled = !busy,
                        modifier = Modifier.heightIn(min = 48.dp),
                    ) {
                        // The first count picks the plural form and the second fills the number
                        // into the text, so 3 gives the plural form reading 3.
                        Text(
                            pluralStringResource(
                                Res.plurals.synced_titles_hide_past,
                                current.hideable_past,
                                current.hideable_past,
                            )
                        )
                    }
            }
        }

        // Drawn under any loaded controls, so after a failed change the last known setting stays
        // visible with this message.
        if (failed) {
            Text(
                stringResource(Res.string.synced_titles_failed),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }

    if (showConfirm) {
        // Falls back to 0 if no setting is loaded.
        val count = setting?.hideable_past ?: 0
        // The confirm button closes the dialog before calling send, so the dialog closes even if
        // send drops the request because busy is true.
        AlertDialog(
            onDismissRequest = { showConfirm = false },
            title = { Text(stringResource(Res.string.synced_titles_confirm_title)) },
            text = { Text(pluralStringResource(Res.plurals.synced_titles_confirm_body, count, count)) },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm = false
                    send { api.hidePastSyncedTitles() }
                }) { Text(stringResource(Res.string.synced_titles_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showConfirm = false }) {
                    Text(stringResource(Res.string.common_cancel))
                }
            },
        )
    }
}
