package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_finish_hold
import app.caltetor.athlete.resources.water_lock
import app.caltetor.athlete.resources.water_pause
import app.caltetor.athlete.resources.water_resume
import app.caltetor.athlete.resources.water_unlock_hold
import app.caltetor.athlete.water.WaterSession
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterState
import com.composables.icons.lucide.Lock
import com.composables.icons.lucide.Lucide
import org.jetbrains.compose.resources.stringResource

// The Controls composable lays out the start, lap, pause and resume buttons, the lock button,
// and, while unlocked, the recording settings section and the finish button.
@Composable
private fun Controls(live: WaterLive, locked: Boolean, onLock: (Boolean) -> Unit, session: WaterSession) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        // READY shows only START. Every other state shows lap plus pause or resume, all disabled
        // while locked.
        when (live.state) {
            WaterState.READY -> OutlinedButton(session::startNow, enabled = !locked, modifier = Modifier.heightIn(min = 56.dp)) { Text("START") }
            else -> {
                OutlinedButton(session::lap, enabled = !locked, modifier = Modifier.heightIn(min = 56.dp)) { Text("🏁 LAP") }
                OutlinedButton(
                    if (live.state == WaterState.PAUSED) session::resume else session::pause,
                    enabled = !locked,
                    modifier = Modifier.heightIn(min = 56.dp),
                ) {
                    Text(stringResource(if (live.state == WaterState.PAUSED) Res.string.water_resume else Res.string.water_pause))
                }
            }
        }
        // The weighted spacer pushes the lock, settings and finish buttons to the row's far end.
        Box(Modifier.weight(1f))
        val lockLabel = if (locked) stringResource(Res.string.water_unlock_hold) else stringResource(Res.string.water_lock)
        HoldButton(
            label = lockLabel,
            holdMillis = if (locked) 2000 else 0,
            content = { Icon(Lucide.Lock, contentDescription = null) },
            onHold = { onLock(!locked) },
        )
        if (!locked) {
            RecordingSettingsButton {
                // The local copy is seeded once from the session. Each edit updates it and the
                // session together, so the controls show the new value straight away.
                var settings by remember { mutableStateOf(session.currentMessageSettings) }
                MessageSettingsControls(settings) { updated ->
                    settings = updated
                    session.changeMessageSettings(updated)
                }
            }
            // Finishing needs a 1500 ms hold and is only reachable while unlocked.
            HoldButton(
                label = stringResource(Res.string.water_finish_hold),
                holdMillis = 1500,
                content = null,
                onHold = session::finish,
            )
        }
    }
}
