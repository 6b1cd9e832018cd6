/*
 * Shows a row for the erg auto-publish setting, backed by CoachAccessApi. A one-shot
 * LaunchedEffect loads the current value into on, and the row stays absent while on is null. Each
 * tap goes through set, which saves in the remembered scope and shows the server's reply, not the
 * requested value. The busy flag keeps saves from overlapping, and failed is shared by the load
 * and save paths.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.erg_board_auto_publish
import app.caltetor.athlete.resources.erg_board_auto_publish_hint
import app.caltetor.athlete.resources.erg_board_failed
import org.jetbrains.compose.resources.stringResource
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Per-athlete "Auto-publish erg results to the leaderboard" switch.
 * Loads the current setting once, then saves each toggle and shows
 * the value the server answers with. Renders no switch until the
 * current setting has loaded.
 */
@Composable
fun ErgBoardSwitch(api: CoachAccessApi, modifier: Modifier = Modifier) {
    // Null means not yet loaded or the load failed; the row below appears only once this holds a
    // value.
    var on by remember { mutableStateOf<Boolean?>(null) }
    var failed by remember { mutableStateOf(false) }
    // True while a save is in flight; it drops further taps and disables both the row and the
    // switch.
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // The Unit key runs the load once per entry into composition, so a failed load is not retried
    // here.
    LaunchedEffect(Unit) {
        try { on = api.ergAutoPublish() }
        catch (e: Exception) {
            // Cancellation is rethrown so that leaving composition stops the coroutine instead of
            // showing the error text.
            if (e is CancellationException) throw e
            failed = true
        }
    }

    fun set(v: Boolean) {
        // A toggle that arrives before the previous save finishes is dropped, so saves from this
        // row never overlap.
        if (busy) return
        busy = true
        scope.launch {
            try {
                // The returned value is stored, not v, so the switch matches what the server
                // accepted; on failure on keeps its old value and the switch snaps back.
                on = api.setErgAutoPublish(v)
                failed = false
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                failed = true
            } finally { busy = false }
        }
    }

    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        on?.let { enabled ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .toggleable(value = enabled, enabled = !busy, role = Role.Switch, onValueChange = ::set),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                    Text(stringResource(Res.string.erg_board_auto_publish), style = MaterialTheme.typography.bodyMedium)
                    Text(
                        stringResource(Res.string.erg_board_auto_publish_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // onCheckedChange is null so the Switch takes no clicks itself; the row's
                // toggleable handles them as one larger target and one semantics node.
                Switch(checked = enabled, onCheckedChange = null, enabled = !busy)
            }
        }
        // Shown after a failed load or save, and cleared again by the next successful save.
        if (failed) Text(
            stringResource(Res.string.erg_board_failed),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.error,
        )
    }
}
