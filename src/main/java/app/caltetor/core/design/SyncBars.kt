/*
 * Draws two full-width status bars for sending queued changes: one with a small spinner while
 * sending, and one in the error container colour with an acknowledge button. Neither keeps any
 * state. The caller decides which bar to show and when, and it hides the rejected bar only once
 * onAcknowledge has run.
 */
package app.caltetor.core.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.sync_acknowledge
import org.jetbrains.compose.resources.stringResource

/** A thin bar while queued changes are being sent. */
@Composable
fun PendingSyncBar(text: String) {
    Surface(color = MaterialTheme.colorScheme.secondaryContainer, modifier = Modifier.fillMaxWidth()) {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 14 dp spinner with a 2 dp stroke stays about as tall as the labelMedium line
            // beside it, so the thin bar does not grow.
            CircularProgressIndicator(Modifier.size(14.dp), strokeWidth = 2.dp)
            Text(text, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/** A bar telling that the server refused queued changes; stays until acknowledged. */
@Composable
fun RejectedSyncBar(text: String, onAcknowledge: () -> Unit) {
    Surface(color = MaterialTheme.colorScheme.errorContainer, modifier = Modifier.fillMaxWidth()) {
        // The bar has no vertical padding, so its height comes from the text button's own minimum
        // size. The end padding is only 8 dp because the button sits there.
        Row(Modifier.padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the message all the width the button leaves, so a long message
            // wraps instead of pushing the button off the bar.
            Text(text, style = MaterialTheme.typography.labelMedium, modifier = Modifier.weight(1f))
            TextButton(onClick = onAcknowledge) { Text(stringResource(Res.string.sync_acknowledge)) }
        }
    }
}
