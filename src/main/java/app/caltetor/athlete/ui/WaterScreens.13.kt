package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.water.WaterSession
import app.caltetor.core.onwater.WaterLap
import app.caltetor.core.onwater.WaterLive
import org.jetbrains.compose.resources.stringResource
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_moving_time

// End-of-session summary: totals, laps, RPE and note inputs, save and discard actions.
@Composable
private fun Summary(live: WaterLive, laps: List<WaterLap>, session: WaterSession) {
    var rpeInput by remember { mutableStateOf("") }
    var noteInput by remember { mutableStateOf("") }
    var confirmLeave by remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { Text("") }
        item {
            Text(buildList {
                // The distance is truncated, not rounded: 1234.9 shows as "1234 m".
                add("${live.distance.toInt()} m")
                add(clockOf(live.elapsedSeconds))
                add("${stringResource(Res.string.water_moving_time)} ${clockOf(live.movingSeconds)}")
                // With no average split, the pace entry is left out instead of shown empty.
                live.averageSplitSeconds?.let { add("${Pm5Format.pace(it)} /500 m") }
            }.filterNotNull().joinToString(" · "), style = MaterialTheme.typography.bodyMedium.merge(tabular)) }
        // Laps are numbered from 1 for display.
        items(laps.withIndex().toList()) { (index, lap) ->
            Text("${index + 1}. $lap", style = MaterialTheme.typography.bodyMedium.merge(tabular))
        }
        item {
            // Keeps digits only, at most two, so any non-empty value parses below; a pasted "7a5"
            // becomes "75".
            OutlinedTextField(value = rpeInput, onValueChange = { rpeInput = it.filter(Char::isDigit).take(2) },
                label = { Text("") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth())
        }
        item { OutlinedTextField(value = noteInput, onValueChange = { noteInput = it }, label = { Text("") },
            modifier = Modifier.fillMaxWidth()) }
        item { Button(modifier = Modifier.fillMaxWidth(), onClick = {
            val rpe = rpeInput.toIntOrNull()
            session.saveSession(rpe, noteInput.ifBlank { null })
        }) { Text("") } }
        // Discarding needs confirmation; this only opens the dialog.
        item { TextButton(modifier = Modifier.fillMaxWidth(), onClick = { confirmLeave = true }) { Text("") } }
    }
    // Dismissing the dialog or pressing cancel just closes it and keeps the session.
    if (confirmLeave) AlertDialog(onDismissRequest = { confirmLeave = false },
        text = { Text("") },
        confirmButton = { TextButton(onClick = session::discard) { Text("") } },
        dismissButton = { TextButton(onClick = { confirmLeave = false }) { Text("") } })
}

/**
 * "tnum" selects tabular figures so every digit has the same width and times in the totals and lap
 * rows line up.
 */
private val tabular = TextStyle(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")
