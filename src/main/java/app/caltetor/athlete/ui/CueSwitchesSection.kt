/*
 * Two composables place cue settings in a recording screen. The settings button keeps a local flag
 * that decides whether a modal bottom sheet is in composition; the sheet shows a header with a
 * Done button, then caller-supplied content, then the cue section. The cue section reads cue state
 * from CueSwitches as Compose state and writes each toggle back by launching a save, so a switch
 * shows only what that state holds, not the tap itself.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.caltetor.core.design.MenuSwitchRow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.recording.CueSwitches
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.cues_sound
import app.caltetor.athlete.resources.cues_sound_hint
import app.caltetor.athlete.resources.cues_title
import app.caltetor.athlete.resources.cues_vibration
import app.caltetor.athlete.resources.cues_vibration_hint
import app.caltetor.athlete.resources.recording_settings
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Vibration and sound cue toggles, backed by the [CueSwitches] singleton.
 */
@Composable
fun CueSwitchesSection() {
    // Each emission of current recomposes this section, and both switches read their checked
    // values from here.
    val cues by CueSwitches.current.collectAsState()
    // Saves run in a scope tied to this composition, so any save still running is cancelled when
    // the section leaves the screen.
    val scope = rememberCoroutineScope()

    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(Res.string.cues_title), style = MaterialTheme.typography.titleSmall)
        // Each toggle copies the last collected cues and changes one field, keeping the other:
        // with vibration on and sound off, turning sound on saves both as on.
        MenuSwitchRow(
            title = stringResource(Res.string.cues_vibration),
            subtitle = stringResource(Res.string.cues_vibration_hint),
            checked = cues.vibration,
            onCheckedChange = { on -> scope.launch { CueSwitches.save(cues.copy(vibration = on)) } },
        )
        MenuSwitchRow(
            title = stringResource(Res.string.cues_sound),
            subtitle = stringResource(Res.string.cues_sound_hint),
            checked = cues.sound,
            onCheckedChange = { on -> scope.launch { CueSwitches.save(cues.copy(sound = on)) } },
        )
    }
}

/**
 * Icon button that opens the recording settings in a modal bottom sheet.
 * [content] is shown in the sheet above the cue toggles.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RecordingSettingsButton(
    content: @Composable () -> Unit = {},
) {
    // The flag survives recomposition through remember, and it alone decides whether the sheet
    // exists.
    var showSheet by remember { mutableStateOf(false) }
    IconButton(onClick = { showSheet = true }) {
        Icon(Icons.Filled.Settings, contentDescription = stringResource(Res.string.recording_settings))
    }

    if (showSheet) {
        // The state is created only while the sheet is shown, so each opening starts fresh and
        // goes straight to full expansion.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Swiping the sheet down or tapping outside it clears the flag, which takes the sheet out
        // of composition.
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState,
        ) {
            // Scrolling lets settings taller than the sheet stay reachable; the side padding is 16
            // dp and the bottom padding is 24 dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // With weight 1f the title takes the free width, which pushes the Done button
                    // to the end of the row.
                    Text(
                        text = stringResource(Res.string.recording_settings),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f),
                    )
                    // Done clears the same flag as a dismissal, so both ways of closing leave the
                    // same state.
                    TextButton(onClick = { showSheet = false }) {
                        Text(stringResource(Res.string.common_done))
                    }
                }
                content()
                CueSwitchesSection()
            }
        }
    }
}
