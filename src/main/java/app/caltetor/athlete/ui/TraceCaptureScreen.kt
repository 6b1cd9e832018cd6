/*
 * Shows one trace-capture session as a screen that changes with the session's stage: a setup form,
 * a live recording panel, a finished summary, or a failure message. It collects the session's
 * stage and traces flows, and calls load once for each session instance. Every user action goes
 * back through a session method (edit, start, stop, share, delete, again), and the new state comes
 * back through those same flows. The screen itself keeps only short-lived state, namely whether a
 * confirmation dialog is open. The saved-trace list sits under every stage except recording.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.*
import app.caltetor.athlete.water.PhonePosition
import app.caltetor.athlete.water.TraceFile
import app.caltetor.athlete.water.TraceLive
import app.caltetor.athlete.water.TraceSession
import app.caltetor.athlete.water.TraceSetup
import app.caltetor.athlete.water.TraceStage
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.domain.Formats
import app.caltetor.core.onwater.TraceGap
import app.caltetor.core.onwater.TraceSummary

import org.jetbrains.compose.resources.stringResource

/** Longest gap list we render before collapsing the rest. */
private const val MAX_GAPS_SHOWN = 20


/**
 * Entry composable for the screen; it reads state only through collectAsState, so any change the
 * session emits recomposes the matching branch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TraceCaptureScreen(session: TraceSession) {
    // These are kept as State objects and read through .value inside the layout, so both the when
    // and the list condition always see the latest emission.
    val stage = session.stage.collectAsState()
    val traces = session.traces.collectAsState()

    // Keyed on session, so load runs once per session object and runs again only if a different
    // session is passed in; leaving composition cancels it.
    LaunchedEffect(session) { session.load() }

    Scaffold(
        topBar = { TopAppBar(title = { Text(stringResource(Res.string.trace_title)) }) },
    ) { inner ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(inner)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The bound value gives each branch smart-cast access to that stage's own data (live,
            // file, summary, message).
            when (val current = stage.value) {
                TraceStage.Setup -> SetupForm(session)
                is TraceStage.Recording -> Recording(current.live, traceStopAction(session))
                is TraceStage.Finished -> Finished(current.file, current.summary, session)
                is TraceStage.Failed -> {
                    // A non-null message is put into the trace_failed template; a null message
                    // falls back to the generic trace_unavailable text.
                    Text(
                        current.message?.let { stringResource(Res.string.trace_failed, it) }
                            ?: stringResource(Res.string.trace_unavailable),
                        color = MaterialTheme.colorScheme.error,
                    )
                    // again is the same reset that the finished view offers, so a failed run can
                    // go back to setup.
                    OutlinedButton(traceAgainAction(session)) { Text(stringResource(Res.string.trace_new)) }
                }
            }
            // The file list is hidden only while recording, so files cannot be shared or deleted
            // mid-capture; with no saved traces it is left out entirely.
            if (stage.value !is TraceStage.Recording && traces.value.isNotEmpty()) TraceList(traces.value, session)
        }
    }
}

/**
 * The form has no state of its own: each edit copies the current setup with one field changed and
 * hands it to session.edit, so what the fields show is whatever setup the session emits back.
 */
@Composable
private fun SetupForm(session: TraceSession) {
    val setup = session.setup.collectAsState()
    val straps = session.straps.collectAsState()
    val strap = session.strap.collectAsState()
    val heartRate = session.heartRate.collectAsState()

    Text(stringResource(Res.string.trace_intro), style = MaterialTheme.typography.bodySmall)

    SectionLabel(stringResource(Res.string.trace_position))
    Column {
        // One row per PhonePosition entry; the whole row is the selectable target with
        // radio-button semantics and a 48dp minimum height.
        PhonePosition.entries.forEach { position ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .selectable(
                        selected = setup.value.position == position,
                        role = Role.RadioButton,
                        onClick = { session.edit(setup.value.copy(position = position)) },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null so the radio button neither takes the tap nor adds its own click
                // action; the row's selectable does both.
                RadioButton(
                    selected = setup.value.position == position,
                    onClick = null,
                )
                Text(positionLabel(position), modifier = Modifier.padding(start = 8.dp))
            }
        }
    }

    // Free-text mounting description; unlike seat and boat class it is not single-line, so it can
    // wrap.
    OutlinedTextField(
        value = setup.value.mounting,
        onValueChange = { session.edit(setup.value.copy(mounting = it)) },
        label = { Text(stringResource(Res.string.trace_mounting)) },
        placeholder = { Text(stringResource(Res.string.trace_mounting_hint)) },
        modifier = Modifier.fillMaxWidth(),
    )

    // Seat and boat class share the row equally through weight(1f) each.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        OutlinedTextField(
            value = setup.value.seat,
            onValueChange = { session.edit(setup.value.copy(seat = it)) },
            label = { Text(stringResource(Res.string.trace_seat)) },
            singleLine = true,
            modifier = Modifier.weight(1f),
        )
        OutlinedTextField(
            value = setup.value.boatClass,
            onValueChange = { session.edit(setup.value.copy(boatClass = it)) },
            label = { Text(stringResource(Res.string.trace_boat_class)) },
            singleLine = true,
            modifier = Modifier.weight(1f),
        )
    }
    OutlinedTextField(
        value = setup.value.notes,
        onValueChange = { session.edit(setup.value.copy(notes = it)) },
        label = { Text(stringResource(Res.string.trace_notes)) },
        placeholder = { Text(stringResource(Res.string.trace_notes_hint)) },
        minLines = 2,
        modifier = Modifier.fillMaxWidth(),
    )

    SectionLabel(stringResource(Res.string.trace_strap))
    // Copied into a local val so the null check smart-casts; State.value is an interface property
    // and cannot be smart-cast directly.
    val connected = strap.value
    if (connected != null) {
        // The heart rate is appended after a middle dot only when one has been read; orEmpty turns
        // the null case into nothing, so it shows "strap text" or "strap text · 72".
        Text(
            stringResource(Res.string.trace_strap_connected, connected) +
                heartRate.value?.let { " · $it" }.orEmpty(),
        )
    } else {
        // Scanning is offered only while no strap is connected; once one is, this whole block is
        // replaced by the connected line.
        OutlinedButton({ session.scanStraps() }) { Text(stringResource(Res.string.trace_strap_scan)) }
        // The empty-list hint also shows before any scan has run, because the straps list is empty
        // then too.
        if (straps.value.isEmpty()) {
            Text(
                stringResource(Res.string.trace_strap_none),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Each found device becomes its own button; tapping it passes that FoundDevice to
        // connectStrap.
        straps.value.forEach { found ->
            TextButton(
                onClick = { session.connectStrap(found) },
                modifier = Modifier.heightIn(min = 48.dp),
            ) {
                Text(found.name)
            }
        }
    }

    HorizontalDivider()
    Text(
        stringResource(Res.string.trace_location_rationale),
        style = MaterialTheme.typography.bodySmall,
    )

    // Starting is not gated on the form fields or a strap here; whatever the session does with the
    // setup decides what happens next.
    Button(
        onClick = { session.start() },
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
    ) {
        Text(stringResource(Res.string.trace_start))
    }
}

/**
 * Stopping takes two steps: the button only opens a dialog, and onStop runs only from the dialog's
 * confirm button.
 */
@Composable
private fun Recording(live: TraceLive, onStop: () -> Unit) {
    var confirm by remember { mutableStateOf(false) }

    Text(stringResource(Res.string.trace_recording), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(Res.string.trace_screen_off), style = MaterialTheme.typography.bodySmall)

    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Milliseconds are turned into seconds for Formats.duration, e.g. 90500 ms becomes
            // 90.5.
            Metric(stringResource(Res.string.trace_elapsed), Formats.duration(live.elapsedMs / 1000.0))
            Metric(stringResource(Res.string.trace_samples), live.motionRows.toString())
            Metric(
                stringResource(Res.string.trace_rate),
                stringResource(Res.string.trace_rate_value, Formats.decimal(live.measuredHz, 1)),
            )
            // Fix count and accuracy appear only for GPS runs, and accuracy only once a value
            // exists; the Float is widened to Double for Formats.decimal.
            if (live.withGps) {
                Metric(stringResource(Res.string.trace_fixes), live.fixes.toString())
                live.lastAccuracy?.let {
                    Metric(
                        stringResource(Res.string.trace_accuracy),
                        stringResource(Res.string.trace_accuracy_value, Formats.decimal(it.toDouble(), 1)),
                    )
                }
            }
            live.heartRate?.let {
                Metric(stringResource(Res.string.trace_heart_rate), it.toString())
            }
            Metric(stringResource(Res.string.trace_gaps), live.gaps.toString())
        }
    }

    // Without GPS this warning stays under the metrics for the whole recording.
    if (!live.withGps) {
        Text(stringResource(Res.string.trace_no_gps), color = MaterialTheme.colorScheme.error)
    }

    Button(
        onClick = { confirm = true },
        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
    ) {
        Text(stringResource(Res.string.trace_stop))
    }

    if (confirm) {
        AlertDialog(
            onDismissRequest = { confirm = false },
            confirmButton = {
                TextButton({
                    // The flag is cleared before stopping so the dialog closes even if the stage
                    // change removes this composable.
                    confirm = false
                    onStop()
                }) { Text(stringResource(Res.string.trace_stop)) }
            },
            dismissButton = {
                TextButton({ confirm = false }) { Text(stringResource(Res.string.common_cancel)) }
            },
            title = { Text(stringResource(Res.string.trace_stop_title)) },
            text = { Text(stringResource(Res.string.trace_stop_text)) },
        )
    }
}

/**
 * Shows the saved file's summary, the list of recorded gaps, and the share and reset actions.
 */
@Composable
private fun Finished(file: TraceFile, summary: TraceSummary, session: TraceSession) {
    Text(stringResource(Res.string.trace_finished), style = MaterialTheme.typography.titleMedium)

    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Metric(stringResource(Res.string.trace_duration), Formats.duration(summary.durationMs / 1000.0))
            Metric(stringResource(Res.string.trace_samples), summary.motionRows.toString())
            Metric(
                stringResource(Res.string.trace_rate),
                stringResource(Res.string.trace_rate_value, Formats.decimal(summary.measuredHz, 1)),
            )
            Metric(stringResource(Res.string.trace_fixes), summary.fixes.toString())
            // A run with no first fix has a null firstFixMs, and the row is left out.
            summary.firstFixMs?.let {
                Metric(stringResource(Res.string.trace_first_fix), Formats.duration(it / 1000.0))
            }
            // heartRates is a count, not a rate; the row is shown only when at least one was
            // recorded.
            if (summary.heartRates > 0) {
                Metric(stringResource(Res.string.trace_heart_rate), summary.heartRates.toString())
            }
            Metric(stringResource(Res.string.trace_file), file.name + " · " + megabytes(file.bytes))
        }
    }

    SectionLabel(stringResource(Res.string.trace_gaps))
    if (summary.gaps.isEmpty()) {
        Text(stringResource(Res.string.trace_no_gaps))
    } else {
        // At most MAX_GAPS_SHOWN gaps are listed, each with its start and its length in seconds to
        // one decimal place, e.g. lengthMs 2500 becomes 2.5.
        summary.gaps.take(MAX_GAPS_SHOWN).forEach { gap ->
            val at = Formats.duration(gap.atMs / 1000.0)
            val length = Formats.decimal(gap.lengthMs / 1000.0, 1)
            // The gap kind picks the text template, so motion gaps and fix gaps read differently.
            val line = when (gap.kind) {
                TraceGap.Kind.Motion -> stringResource(Res.string.trace_gap_motion, at, length)
                TraceGap.Kind.Fix -> stringResource(Res.string.trace_gap_fix, at, length)
            }
            Text(line, style = tabular)
        }
        // The rest are shown only as a count, e.g. 27 gaps gives 20 lines followed by "+7".
        if (summary.gaps.size > MAX_GAPS_SHOWN) {
            Text("+" + (summary.gaps.size - MAX_GAPS_SHOWN))
        }
    }

    // Share sends this run's file; reset calls again to return to setup.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        Button(
            onClick = { session.share(file) },
            modifier = Modifier.heightIn(min = 48.dp),
        ) {
            Text(stringResource(Res.string.trace_share))
        }
        OutlinedButton(
            onClick = traceAgainAction(session),
            modifier = Modifier.heightIn(min = 48.dp),
        ) {
            Text(stringResource(Res.string.trace_new))
        }
    }
}

/**
 * pending holds the file waiting for delete confirmation; null means no dialog is open.
 */
@Composable
private fun TraceList(files: List<TraceFile>, session: TraceSession) {
    var pending by remember { mutableStateOf<TraceFile?>(null) }

    HorizontalDivider()
    SectionLabel(stringResource(Res.string.trace_files))
    // Each row shows the name and size and can share the file at once, but delete only sets
    // pending.
    files.forEach { file ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(file.name, style = tabular)
                Text(megabytes(file.bytes), style = MaterialTheme.typography.bodySmall)
            }
            TextButton(
                onClick = { session.share(file) },
                modifier = Modifier.heightIn(min = 48.dp),
            ) {
                Text(stringResource(Res.string.trace_share))
            }
            TextButton(
                onClick = { pending = file },
                modifier = Modifier.heightIn(min = 48.dp),
            ) {
                Text(stringResource(Res.string.common_delete))
            }
        }
    }

    // The dialog names the file that was captured when it opened; pending is cleared before delete
    // so the dialog closes right away.
    pending?.let { file ->
        AlertDialog(
            onDismissRequest = { pending = null },
            confirmButton = {
                TextButton({
                    pending = null
                    session.delete(file)
                }) { Text(stringResource(Res.string.common_delete)) }
            },
            dismissButton = {
                TextButton({ pending = null }) { Text(stringResource(Res.string.common_cancel)) }
            },
            title = { Text(stringResource(Res.string.trace_delete_title)) },
            text = { Text(stringResource(Res.string.trace_delete_text, file.name)) },
        )
    }
}

/**
 * Label on the left and value on the right in tabular digits, so values in stacked rows line up.
 */
@Composable
private fun Metric(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = tabular)
    }
}

/**
 * It is composable because stringResource is; the when covers every PhonePosition entry, so a new
 * entry must be added here.
 */
@Composable
private fun positionLabel(position: PhonePosition): String = when (position) {
    PhonePosition.Boat -> stringResource(Res.string.trace_position_boat)
    PhonePosition.Body -> stringResource(Res.string.trace_position_body)
    PhonePosition.Cox -> stringResource(Res.string.trace_position_cox)
}

/**
 * Uses decimal megabytes (1,000,000 bytes), e.g. 2,500,000 bytes is 2.5 before Formats.decimal
 * formats it to one place.
 */
private fun megabytes(bytes: Long): String = Formats.decimal(bytes / 1_000_000.0, 1) + " MB"
