/*
 * Draws a scrolling Compose screen from a ShifterCaptureState value and sends taps back through
 * the callbacks. It keeps no state of its own apart from the scroll position. While no device is
 * connected, it shows connection progress and one connect button per found device. Once connected,
 * it shows the device line, chips for the buttons seen, the share, vibrate and disconnect actions,
 * and the recent frames.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.shifter_buttons_seen
import app.caltetor.athlete.resources.shifter_connect
import app.caltetor.athlete.resources.shifter_connecting
import app.caltetor.athlete.resources.shifter_disconnect
import app.caltetor.athlete.resources.shifter_frames
import app.caltetor.athlete.resources.shifter_hint
import app.caltetor.athlete.resources.shifter_mode
import app.caltetor.athlete.resources.shifter_none_found
import app.caltetor.athlete.resources.shifter_share
import app.caltetor.athlete.resources.shifter_title
import app.caltetor.athlete.resources.shifter_vibrate

import org.jetbrains.compose.resources.stringResource

/**
 * Shifter frame capture: pick a found device to connect to, then watch which
 * buttons have been seen and the most recent frames, and share the capture.
 */
@Composable
fun ShifterCaptureScreen(
    state: ShifterCaptureState,
    onConnect: (String) -> Unit,
    onVibrate: () -> Unit,
    onShare: () -> Unit,
    onDisconnect: () -> Unit,
) {
    // verticalScroll comes before padding, so the 16dp padding scrolls with the content instead of
    // framing a fixed viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(Res.string.shifter_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(Res.string.shifter_hint), style = MaterialTheme.typography.bodySmall)

        // The error appears above both branches, so it stays visible whether or not a device is
        // connected.
        state.error?.let {
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }

        // A null connected value selects the device-picking branch. Any non-null value shows the
        // capture view, even if connecting is also set.
        if (state.connected == null) {
            if (state.connecting != null) {
                Text(
                    stringResource(Res.string.shifter_connecting, state.connecting),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The connecting text and the none-found text can both appear when an attempt is
            // running and the found list is empty.
            if (state.found.isEmpty()) {
                Text(
                    stringResource(Res.string.shifter_none_found),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Each found entry is destructured into an address, which is passed to onConnect, and
            // a name, which is shown on the button.
            for ((address, name) in state.found) {
                // Every connect button is disabled while connecting is non-null, so only one
                // attempt can be started from this screen at a time.
                Button(
                    onClick = { onConnect(address) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    enabled = state.connecting == null,
                ) { Text(stringResource(Res.string.shifter_connect, name)) }
            }
        } else {
            // listOfNotNull drops a missing firmware or mode. For example, connected "A", firmware
            // null and mode "M" give "A · M", with no empty segment.
            val line = listOfNotNull(state.connected, state.firmware, state.mode).joinToString(" · ")
            Text(stringResource(Res.string.shifter_mode, line), style = MaterialTheme.typography.bodyMedium)

            // Counts the entries whose second value is true. Four buttons with three seen pass 3
            // and 4 to the seen-buttons format string.
            val seen = state.buttons.count { it.second }
            Text(
                stringResource(Res.string.shifter_buttons_seen, seen, state.buttons.size),
                style = MaterialTheme.typography.bodySmall,
            )

            // Seen buttons stay lit. FlowRow so the labels wrap on the phone.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // seen2 avoids shadowing the seen count above. Each chip's selected state comes
                // straight from the state.
                for ((label, seen2) in state.buttons) {
                    // onClick does nothing, so the chips are display only and a tap never changes
                    // what is marked seen.
                    FilterChip(
                        selected = seen2,
                        onClick = {},
                        label = { Text(label) },
                        modifier = Modifier.heightIn(min = 48.dp),
                    )
                }
            }

            // Sharing is disabled until frames is above zero. The frame count is also passed into
            // the button label.
            Button(
                onClick = onShare,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                enabled = state.frames > 0,
            ) { Text(stringResource(Res.string.shifter_share, state.frames)) }
            OutlinedButton(
                onClick = onVibrate,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            ) { Text(stringResource(Res.string.shifter_vibrate)) }
            OutlinedButton(
                onClick = onDisconnect,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            ) { Text(stringResource(Res.string.shifter_disconnect)) }

            // The frames heading is shown only when there are recent lines. Each line is printed
            // in monospace.
            if (state.recent.isNotEmpty()) {
                Text(stringResource(Res.string.shifter_frames), style = MaterialTheme.typography.labelMedium)
                for (line2 in state.recent) {
                    Text(line2, style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace)
                }
            }
        }
    }
}
