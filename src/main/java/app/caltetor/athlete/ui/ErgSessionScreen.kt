/*
 * Runs one indoor machine session on screen. ErgSessionScreen builds an ErgSession and its
 * uploader once, starts the session when the screen enters composition and hands its closing to
 * the effect's dispose. It then draws whichever ErgStage the session's stage flow holds. Choosing,
 * Connected and Live send the athlete's choices back into the session (select, connect, program,
 * lap, stop). Summary's save or discard moves the session to Saved, and the screen then waits for
 * the upload before calling onDone. The private helpers at the end turn found devices, signal
 * strength and failures into labels and icons.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.BodyWeightStore
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgChartStore
import app.caltetor.athlete.erg.ErgGmt
import app.caltetor.athlete.erg.ErgGmtInputs
import app.caltetor.athlete.erg.ErgPowerModelStore
import app.caltetor.athlete.erg.ErgScreenStore
import app.caltetor.athlete.erg.ErgFeelStore
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgLiveShare
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgSession
import app.caltetor.athlete.erg.ErgStage
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.athlete.erg.ErgUploader
import app.caltetor.athlete.erg.MachinesInTest
import app.caltetor.athlete.erg.RideRouteStore
import app.caltetor.athlete.erg.wattsPerKg
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.connections_connect
import app.caltetor.athlete.resources.machine_capture
import app.caltetor.athlete.resources.machine_capture_hint
import app.caltetor.athlete.resources.pm5_connecting
import app.caltetor.athlete.resources.pm5_failed
import app.caltetor.athlete.resources.pm5_finish
import app.caltetor.athlete.resources.pm5_followers_live
import app.caltetor.athlete.resources.pm5_followers_live_hint
import app.caltetor.athlete.resources.pm5_interval_of
import app.caltetor.athlete.resources.pm5_just_row
import app.caltetor.athlete.resources.pm5_meters
import app.caltetor.athlete.resources.pm5_no_bluetooth
import app.caltetor.athlete.resources.pm5_not_programmable
import app.caltetor.athlete.resources.pm5_program
import app.caltetor.athlete.resources.pm5_pace
import app.caltetor.athlete.resources.pm5_pace_500
import app.caltetor.athlete.resources.pm5_programming
import app.caltetor.athlete.resources.pm5_rejected
import app.caltetor.athlete.resources.pm5_row_without
import app.caltetor.athlete.resources.pm5_scanning
import app.caltetor.athlete.resources.pm5_spm
import app.caltetor.athlete.resources.pm5_sum_max_hr
import app.caltetor.athlete.resources.pm5_sum_max_power
import app.caltetor.athlete.resources.pm5_sum_w_kg
import app.caltetor.athlete.resources.pm5_summary_title
import app.caltetor.athlete.resources.pm5_watts_value
import app.caltetor.athlete.resources.rows_crew_visible
import app.caltetor.athlete.resources.rows_crew_visible_hint
import app.caltetor.athlete.resources.water_lap
import app.caltetor.athlete.resources.water_rpe
import app.caltetor.athlete.resources.machines_choose_title
import app.caltetor.athlete.resources.machines_choose_title_cycling
import app.caltetor.athlete.resources.machines_choose_title_running
import app.caltetor.athlete.resources.machines_choose_hint
import app.caltetor.athlete.resources.machines_choose_hint_cycling
import app.caltetor.athlete.resources.machines_choose_hint_running
import app.caltetor.athlete.resources.pair_searching
import app.caltetor.athlete.resources.pair_start_hint
import app.caltetor.athlete.resources.pair_start_hint_cycling
import app.caltetor.athlete.resources.pair_found
import app.caltetor.athlete.resources.pair_power
import app.caltetor.athlete.resources.pair_cadence
import app.caltetor.athlete.resources.machine_kind_pm5
import app.caltetor.athlete.resources.pair_machine_cycling
import app.caltetor.athlete.resources.pair_machine_running
import app.caltetor.athlete.resources.pair_machine_rowing
import app.caltetor.athlete.resources.pair_signal_strong
import app.caltetor.athlete.resources.pair_signal_medium
import app.caltetor.athlete.resources.pair_signal_weak
import app.caltetor.athlete.resources.machine_not_rower
import app.caltetor.athlete.resources.machine_not_treadmill
import app.caltetor.athlete.resources.machine_rp3_busy
import app.caltetor.athlete.resources.machine_failed
import app.caltetor.athlete.resources.machine_failed_sensors
import app.caltetor.athlete.resources.machine_failed_trainer
import app.caltetor.athlete.resources.machine_failed_treadmill
import app.caltetor.athlete.resources.machine_rp3_help
import app.caltetor.athlete.resources.pm5_connected
import app.caltetor.athlete.resources.pm5_firmware
import app.caltetor.athlete.resources.pm5_hr_connected
import app.caltetor.athlete.resources.pm5_drag_target
import app.caltetor.athlete.resources.pm5_drag_target_unknown
import app.caltetor.athlete.resources.pm5_machine_mismatch
import app.caltetor.athlete.resources.machine_counts_pieces
import app.caltetor.athlete.resources.pm5_ready
import app.caltetor.athlete.resources.rows_open_rest
import app.caltetor.athlete.resources.pm5_rest
import app.caltetor.athlete.resources.pm5_target
import app.caltetor.athlete.resources.pm5_under
import app.caltetor.athlete.resources.pm5_hit
import app.caltetor.athlete.resources.pm5_over
import app.caltetor.athlete.resources.pm5_rate
import app.caltetor.athlete.resources.pm5_heart_rate
import app.caltetor.athlete.resources.pm5_watts
import app.caltetor.athlete.resources.pm5_sum_time
import app.caltetor.athlete.resources.pm5_sum_distance
import app.caltetor.athlete.resources.pm5_sum_calories
import app.caltetor.athlete.resources.pm5_sum_avg_speed
import app.caltetor.athlete.resources.pm5_sum_avg_pace
import app.caltetor.athlete.resources.pm5_sum_avg_power
import app.caltetor.athlete.resources.pm5_sum_avg_cadence
import app.caltetor.athlete.resources.pm5_sum_avg_rate
import app.caltetor.athlete.resources.pm5_sum_avg_hr
import app.caltetor.athlete.resources.pm5_calories
import app.caltetor.athlete.resources.pm5_workout_hash
import app.caltetor.athlete.resources.rows_bpm_value
import app.caltetor.core.ble.FoundMachine
import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.readsPer1000
import app.caltetor.core.pm5.TargetJudge
import app.caltetor.core.pm5.TargetKind
import org.jetbrains.compose.resources.StringResource
import app.caltetor.athlete.resources.machines_other
import app.caltetor.athlete.resources.machines_other_hide
import app.caltetor.athlete.resources.machine_is_mine_rowing
import app.caltetor.athlete.resources.machine_is_mine_cycling
import app.caltetor.athlete.resources.machine_is_mine_running
import app.caltetor.athlete.resources.rows_level
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.design.SystemBack
import app.caltetor.core.domain.Formats
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke
import com.composables.icons.lucide.Bike
import com.composables.icons.lucide.Flag
import com.composables.icons.lucide.Footprints
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Waves
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.compose.resources.stringResource

/**
 * One indoor piece for [target], as the hub hands it on: look for machines, connect, program the
 * machine or row without a program, the live readout while recording, then the summary with save
 * or discard. [onDone] is called once the piece is saved or discarded. With [liveShare] the piece
 * is shared live, and the coach's messages show and are spoken while rowing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgSessionScreen(
    target: ErgTarget,
    platform: ErgPlatform,
    api: ErgApi,
    journal: ErgJournal,
    store: SecureStore,
    discipline: Discipline? = null,
    liveShare: () -> ErgLiveShare? = { null },
    athleteApi: AthleteApi? = null,
    onDone: () -> Unit,
) {
    // This scope belongs to the screen's composition, so the session's work and the upload wait
    // below are cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // Remembered once, so the uploader the session feeds is the same one drained after the piece
    // is saved.
    val uploader = remember { ErgUploader(api, journal, ErgFeelStore(store)) }
    // Remembered without keys, so the session and the liveShare() result are built only on first
    // composition. Later changes to target, platform or liveShare are not taken up by this
    // session.
    val session = remember {
        ErgSession(
            scope, target, platform, journal, uploader, store,
            liveShare = liveShare(),
            routes = RideRouteStore(store, api),
            discipline = discipline,
        )
    }
    // The block must return a DisposableEffectResult. The one SessionCloseEffect builds is what
    // runs on dispose, after start has run once on entering.
    DisposableEffect(session) {
        session.start()
        SessionCloseEffect(session)
    }
    // Both stores go only to ErgReadout in the Live stage, and are remembered so the recording
    // keeps one instance of each.
    val screens = remember { ErgScreenStore(store, api) }
    val charts = remember { ErgChartStore(store) }
    // % GMT and CP/W' are brought up to date as the session starts; a failed fetch keeps what is stored.
    val gmtInputs by produceState<ErgGmtInputs?>(null, session) {
        // Without an athleteApi nothing is refreshed, and only what is already stored is loaded.
        athleteApi?.let { a ->
            runCatching { ErgGmt(store).refresh(a) }
            runCatching { ErgPowerModelStore(store).refresh(a) }
        }
        // The value stays null until both refreshes have ended, so Live is first drawn with no GMT
        // inputs.
        value = ErgGmt(store).load()
    }
    val stage by session.stage.collectAsState()
    // The Saved effect can outlive the recomposition that launched it, so it reads onDone through
    // this holder and calls the caller's latest lambda.
    val currentOnDone by rememberUpdatedState(onDone)
    // Keyed on the stage, so every stage change cancels and restarts this effect. Only Saved gets
    // past the first line.
    LaunchedEffect(stage) {
        if (stage !is ErgStage.Saved) return@LaunchedEffect
        // The upload runs on this screen's scope, so the screen stays until the piece has left the
        // journal and the uploader is through; offline, it leaves after a while and the piece waits.
        val ref = session.meta?.client_ref
        // The polling every 200 ms and the drain share one 15 s cap, about 75 checks at most. If
        // time runs out, withTimeoutOrNull returns null and onDone is still called.
        withTimeoutOrNull(15_000) {
            while (ref != null && ref in journal.finished()) delay(200)
            uploader.drain()
        }
        currentOnDone()
    }
    // True only in the Recording stage. It gates the screen-on calls, the top bar back icon and
    // the back handler.
    val recording = stage is ErgStage.Recording
    // Keyed on the flag, so entering Recording runs both platform calls with true, and leaving
    // disposes and reruns them with false. The dispose itself is whatever PlatformScreenEffect
    // returns.
    DisposableEffect(recording) {
        platform.keepScreenOn(recording)
        platform.rowingScreen(recording)
        PlatformScreenEffect(platform)
    }
    // The empty handler takes the system back gesture during recording and on the summary, so the
    // piece can't be left by it there.
    if (recording || stage is ErgStage.Finished) SystemBack {}

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(target.name ?: justLabel(discipline)) },
                navigationIcon = {
                    if (!recording) IconButton(onClick = onDone, content = ComposableSingletonsPm5ScreensKt.machineBackIcon)
                },
            )
        },
    ) { pad ->
        Box(Modifier.fillMaxSize().padding(pad)) {
            // Each stage draws exactly one view. The when is over the session's stage type, and
            // the stages without data are matched as objects.
            when (val s = stage) {
                is ErgStage.Choosing -> Choosing(s, session, platform)
                is ErgStage.Connecting -> Waiting("${stringResource(Res.string.pm5_connecting)} · ${s.name}")
                is ErgStage.Connected -> Connected(s, session, target)
                ErgStage.Programming -> Waiting(stringResource(Res.string.pm5_programming))
                is ErgStage.Rejected -> Message(stringResource(Res.string.pm5_rejected)) {
                    // After a rejected program the athlete can still record the piece, through the
                    // action that runs it without a program.
                    OutlinedButton(onClick = RowWithoutProgramAction2(session)) { Text(stringResource(Res.string.pm5_row_without)) }
                }
                is ErgStage.CaloriesRefused, is ErgStage.DistanceRefused -> Message(stringResource(Res.string.pm5_not_programmable)) {
                    // Calories and distance refusals share one message. Each still gets its own
                    // action, chosen by which refusal s is.
                    OutlinedButton(onClick = if (s is ErgStage.CaloriesRefused) RowWithoutProgramAction3(session) else RowWithoutProgramAltAction(session)) { Text(stringResource(Res.string.pm5_row_without)) }
                }
                is ErgStage.Failed -> Message(failedText(s)) {
                    // Only an RP3 failure adds the extra help text above the retry button.
                    if (s.kind == MachineKind.RP3) Text(stringResource(Res.string.machine_rp3_help), style = MaterialTheme.typography.bodySmall)
                    // Retry is offered for every failure, whatever failedText says.
                    Button(onClick = RetrySessionAction(session), content = ComposableSingletonsPm5ScreensKt.retryText)
                }
                // No Bluetooth has no action, so this stage stays until the session's stage
                // changes.
                ErgStage.NoBluetooth -> Message(stringResource(Res.string.pm5_no_bluetooth)) {}
                is ErgStage.Recording -> {
                    // Live may get null GMT inputs while the produceState above is still loading.
                    Live(s.live, session, target, screens, charts, gmtInputs)
                    val overlay by session.messageOverlay.collectAsState()
                    // The overlay is drawn above Live inside the same Box, only while the flow
                    // holds a message. The dismiss reference is remembered per session, so its
                    // identity stays the same across recompositions.
                    overlay?.let { CoachMessageOverlay(it, session.messageSeconds, remember(session) { session::dismissMessage }) }
                }
                is ErgStage.Finished -> {
                    // The hash arrives through its own flow and may be null, and then Summary
                    // shows no hash line.
                    val hash by session.workoutHash.collectAsState()
                    // The weight is loaded once each time the Finished branch enters composition.
                    // A null weight leaves the watts per kg out of the interval rows.
                    val weightKg by produceState<Double?>(null) { value = BodyWeightStore(store).load()?.kg }
                    // The totals as saved: the larger of the machine's end-of-workout summary and the recording.
                    val totals = session.meta?.let { m ->
                        s.copy(live = s.live.copy(elapsedSeconds = m.total_seconds, distanceMeters = m.total_distance_meters,
                            calories = m.calories.takeIf { it > 0 } ?: s.live.calories, machineLabel = m.machine.ifEmpty { null }))
                    } ?: s
                    // With no meta, the stage is shown as it came. Otherwise, a meta with 0
                    // calories keeps the recorded calories (e.g. 0 and 42 show 42), and an empty
                    // machine label becomes null. isPm5 decides whether the verification code
                    // field is shown.
                    Summary(totals, session.recordedProgram, session.strokes(), session.kind == MachineKind.PM5, hash, weightKg,
                        remember(session) { SaveSessionAction(session) }, DiscardSessionAction(session))
                }
                // Saved only shows progress while the effect above waits for the upload and then
                // calls onDone.
                ErgStage.Saved -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Lists the devices the scan has found, the FTMS devices taken for another kind, sensors and
 * options, and a Connect button the session enables once its chosen rig can start.
 */
@Composable
private fun Choosing(s: ErgStage.Choosing, session: ErgSession, platform: ErgPlatform) {
    val captureRaw by session.captureRaw.collectAsState()
    val capturesRaw by session.capturesRaw.collectAsState()
    val rig by session.rig.collectAsState()
    val inTest by session.inTest.collectAsState()
    // The list of other-kind devices is hidden by default. Its open state is lost when this stage
    // leaves composition.
    var showOthers by remember { mutableStateOf(false) }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            // Cycling and running get their own title and hint. A null discipline and ROWING both
            // take the general pair.
            val (title, hint) = when (session.discipline) {
                Discipline.CYCLING -> Res.string.machines_choose_title_cycling to Res.string.machines_choose_hint_cycling
                Discipline.RUNNING -> Res.string.machines_choose_title_running to Res.string.machines_choose_hint_running
                else -> Res.string.machines_choose_title to Res.string.machines_choose_hint
            }
            // Only cycling has its own start hint; every other discipline shares one.
            val start = if (session.discipline == Discipline.CYCLING) Res.string.pair_start_hint_cycling else Res.string.pair_start_hint
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(hint), style = MaterialTheme.typography.bodySmall)
                Text(stringResource(start), style = MaterialTheme.typography.bodySmall)
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CircularProgressIndicator(Modifier.padding(4.dp))
                // A session with no discipline counts as rowing here, so it gets the rowing scan
                // label.
                val rowing = session.discipline == null || session.discipline == Discipline.ROWING
                Text(stringResource(if (rowing) Res.string.pm5_scanning else Res.string.pair_searching), style = MaterialTheme.typography.titleSmall)
            }
        }
        // The "found" header shows only once the scan has at least one machine.
        if (s.machines.isNotEmpty()) item { Text(stringResource(Res.string.pair_found), style = MaterialTheme.typography.labelMedium) }
        // Each item is keyed by its device id, so a chip keeps its place and state as scan results
        // change.
        items(s.machines.size, ErgItemKeyLookup({ (it as FoundMachine).device.id }, s.machines), ErgItemTypeLookup(ErgNullItemKey, s.machines)) { i ->
            val found = s.machines[i]
            FilterChip(
                selected = found.device.id == s.selected || found.sensor?.let { rig[it]?.device?.id } == found.device.id,
                onClick = { session.select(found) },
                label = {
                    Column {
                        Text(found.device.name)
                        // The second line joins the device's kind or role and its signal strength
                        // in words, e.g. "Power · Strong".
                        Text("${stringResource(foundLabel(found))} · ${stringResource(signalLabel(found.device.rssi))}",
                            style = MaterialTheme.typography.bodySmall)
                        // A kind of machine still in test says so.
                        if (MachinesInTest.classOf(found.kind, found.sensor) in inTest) ComposableSingletonsPm5ScreensKt.inTestBadge()
                    }
                },
                leadingIcon = { Icon(kindIcon(found.kind), null) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // One note follows the list if any found machine belongs to a class still in test.
        if (s.machines.any { MachinesInTest.classOf(it.kind, it.sensor) in inTest }) item(content = ComposableSingletonsPm5ScreensKt.inTestNoteItem)
        // FTMS machines taken for another kind: one is taught as this discipline's machine.
        val discipline = session.discipline
        // Without a discipline there is no kind to teach a device as, so the toggle and the list
        // below are both left out.
        if (discipline != null && s.others.isNotEmpty()) item(key = "others") {
            TextButton(onClick = { showOthers = !showOthers }) {
                Text(stringResource(if (showOthers) Res.string.machines_other_hide else Res.string.machines_other))
            }
        }
        // Each card is keyed by device id with a prefix, so it cannot clash with the keys of the
        // machine list above.
        if (discipline != null && showOthers) items(s.others, key = { "other-${it.device.id}" }) { found ->
            OutlinedCard(Modifier.fillMaxWidth()) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(kindIcon(found.kind), null)
                    Column(Modifier.weight(1f)) {
                        Text(found.device.name)
                        Text(stringResource(foundLabel(found)), style = MaterialTheme.typography.bodySmall)
                    }
                    // Teaches the device as this discipline's FTMS kind. The when below must cover
                    // all three disciplines because discipline is not null here.
                    TextButton(onClick = { session.setFtmsType(found, discipline.ftmsKind) }) {
                        Text(stringResource(when (discipline) {
                            Discipline.ROWING -> Res.string.machine_is_mine_rowing
                            Discipline.CYCLING -> Res.string.machine_is_mine_cycling
                            Discipline.RUNNING -> Res.string.machine_is_mine_running
                        }))
                    }
                }
            }
        }
        // These monitors are keyed by name, and a tap connects to one at once instead of selecting
        // it.
        items(s.standIns, key = { "stand-in-${it.name}" }) { monitor ->
            OutlinedCard(onClick = { session.connect(monitor) }, modifier = Modifier.fillMaxWidth()) {
                Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(kindIcon(monitor.kind), null)
                    Text(monitor.name)
                }
            }
        }
        // Called here inside the lazy list, so whatever it adds sits between the monitors and the
        // capture switch.
        chooserSensors(s, session, platform)
        // The raw capture switch shows only when the session says it can capture.
        if (capturesRaw) item {
            SwitchRow(stringResource(Res.string.machine_capture), stringResource(Res.string.machine_capture_hint),
                captureRaw, SetCaptureRawAction(session))
        }
        item {
            // The machine scan runs all along; the strap's and core sensor's searches, once ended, start again.
            OutlinedButton(onClick = { session.strap.scan(); session.core.scan() }, Modifier.fillMaxWidth(), content = pairStartText)
        }
        // Connect stays disabled until canStart accepts the stage together with the current rig,
        // and it is recomposed as the rig flow changes.
        item {
            Button(
                onClick = StartSelectedAction(session),
                enabled = session.canStart(s, rig),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(Res.string.connections_connect)) }
        }
    }
}

/**
 * Shows the connected machine and its details, any notes about the target's program, the buttons
 * to program the machine or row without a program, and, when sharing live, the share switches and
 * a route card.
 */
@Composable
private fun Connected(s: ErgStage.Connected, session: ErgSession, target: ErgTarget) {
    // Collected so the in-test note updates if the set of classes in test changes.
    val inTest by session.inTest.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(kindIcon(s.kind), null)
            Column {
                Text(s.name, style = MaterialTheme.typography.titleMedium)
                // Manufacturer and model are joined with a space. When both are null the string is
                // empty, ifEmpty turns it to null, and no line is drawn.
                listOfNotNull(s.info.manufacturer, s.info.model).joinToString(" ").ifEmpty { null }?.let {
                    Text(it, style = MaterialTheme.typography.bodySmall)
                }
                if (s.kind == MachineKind.PM5) Text(stringResource(Res.string.pm5_connected), style = MaterialTheme.typography.bodySmall)
                // Firmware is shown only when the machine reported one.
                s.info.firmware?.let { Text(stringResource(Res.string.pm5_firmware, it), style = MaterialTheme.typography.bodySmall) }
            }
        }
        // The note shows if any class the session connected to is in test.
        if (session.connectedClasses.any { it in inTest }) InTestNote()
        val heartRate by session.heartRate.collectAsState()
        // The strap line appears once the heart rate flow gives any value, and it goes again if
        // that value turns null.
        if (heartRate != null) Text(stringResource(Res.string.pm5_hr_connected), style = MaterialTheme.typography.bodyMedium)
        // The damper is set by hand on a Concept2 machine; the target's drag factor says where.
        if (s.kind == MachineKind.PM5) Text(
            target.dragFactor?.takeIf { it > 0 }?.let { stringResource(Res.string.pm5_drag_target, it) } ?: stringResource(Res.string.pm5_drag_target_unknown),
            style = MaterialTheme.typography.bodyMedium,
        )
        // A program written for another kind of machine isn't run; the piece is recorded without it.
        if (target.program != null && target.program.forMachine(s.kind) == null) {
            // The mismatch note shows, and the program summary and program button below still show
            // because the program is not null.
            Text(stringResource(Res.string.pm5_machine_mismatch), style = MaterialTheme.typography.bodyMedium)
        }
        target.program?.let { program ->
            Text(pm5ProgramSummary(program), style = MaterialTheme.typography.bodyMedium)
            // The note shows only when the program fits this machine but the session can't program
            // machines.
            if (!session.capabilities.programs && program.forMachine(s.kind) != null) Text(stringResource(Res.string.machine_counts_pieces), style = MaterialTheme.typography.bodySmall)
            // Each button's action is its own object built with the session.
            Button(onClick = ProgramAction(session), modifier = Modifier.fillMaxWidth()) {
                Text(programLabel(s.kind))
            }
        }
        OutlinedButton(onClick = RowWithoutProgramAction(session), modifier = Modifier.fillMaxWidth()) {
            // The label depends on the machine kind and on whether the target has a program at
            // all.
            Text(withoutLabel(s.kind, target.program != null))
        }
        // Both switches show only for a session that shares live. Their setters are remembered per
        // session, so recomposition doesn't rebuild them.
        if (session.sharesLive) {
            val followersLive by session.followersLive.collectAsState()
            val crewVisible by session.crewVisible.collectAsState()
            SwitchRow(stringResource(Res.string.pm5_followers_live), stringResource(Res.string.pm5_followers_live_hint),
                followersLive, remember(session) { FollowersLiveSetter(session) })
            SwitchRow(stringResource(Res.string.rows_crew_visible), stringResource(Res.string.rows_crew_visible_hint),
                crewVisible, remember(session) { CrewVisibleSetter(session) })
        }
        // The route card shows only when the machine can run a simulation.
        if (session.capabilities.simulation) RouteCard(session)
    }
}

/**
 * Lays out the live recording from top to bottom: route, interval, status, resistance level,
 * targets, the readout pages (which take all the height left), machine controls, and the lap and
 * finish buttons.
 */
@Composable
private fun Live(live: LiveState, session: ErgSession, target: ErgTarget, screens: ErgScreenStore, charts: ErgChartStore, gmt: ErgGmtInputs?) {
    // With no route flow this is null and the route bar is left out.
    val route = session.routeState?.collectAsState()?.value
    val program = session.recordedProgram
    // A piece without a program counts 0 intervals, so no interval header shows.
    val count = program?.intervals?.size ?: 0
    Column(Modifier.fillMaxSize().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        route?.let { Box(Modifier.padding(horizontal = 16.dp)) { RouteBar(it) } }
        // Shown only for more than one interval. It counts from one, e.g. intervalIndex 2 with 4
        // intervals reads "3 of 4".
        if (count > 1) {
            Text(stringResource(Res.string.pm5_interval_of, live.intervalIndex + 1, count),
                Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
        }
        // The PM5 marks the piece started with its first stroke; a rest is open when the interval says so.
        val status = when {
            // The first true case wins. A PM5 reads "ready" until its first stroke, even while it
            // rests.
            session.kind == MachineKind.PM5 && !live.started -> stringResource(Res.string.pm5_ready)
            // The rest's own interval is looked up by restOfIndex when set, else by the current
            // index, e.g. restOfIndex 1 checks intervals[1].restOpen. A missing interval makes the
            // check false.
            live.resting && program?.intervals?.getOrNull(live.restOfIndex ?: live.intervalIndex)?.restOpen == true ->
                stringResource(Res.string.rows_open_rest)
            live.resting -> stringResource(Res.string.pm5_rest)
            else -> null
        }
        status?.let { Text(it, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall) }
        // The machine's own resistance level; a trainer shows its level among its controls.
        if (session.trainer == null) live.resistanceLevel?.let {
            // The level keeps one decimal place at most through Formats.trimmed.
            Text("${stringResource(Res.string.rows_level)} ${Formats.trimmed(it, 1)}", Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.labelMedium)
        }
        // Targets draws nothing when nothing is judged, so this row may be absent.
        Targets(live, program)
        // The pages of the machine's saved layout.
        ErgReadout(live, session, target, screens, charts, gmt, Modifier.fillMaxWidth().weight(1f))
        Box(Modifier.padding(horizontal = 16.dp)) { MachineControls(session) }
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Lap and Finish only call the session. What follows shows up through the stage flow.
            OutlinedButton(onClick = { session.lap() }) {
                Icon(Lucide.Flag, null)
                Text(stringResource(Res.string.water_lap))
            }
            Button(onClick = { session.stop() }) { Text(stringResource(Res.string.pm5_finish)) }
        }
    }
}

/** How the interval's averages so far stand against its targets, as the live share judges them. */
@Composable
private fun Targets(live: LiveState, program: Pm5Program?) {
    val judge = remember(program) { TargetJudge() }
    val judged = remember(live) { judge.accept(live, program); judge.current() }
    // No judged kinds means no row at all.
    if (judged.isEmpty()) return
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(Res.string.pm5_target), style = MaterialTheme.typography.labelMedium)
        for ((kind, bar) in judged) {
            // A kind without a verdict is skipped by the continue, so only judged kinds are
            // listed.
            val verdict = when (bar.verdict ?: continue) {
                RangeBar.Verdict.BELOW -> Res.string.pm5_under
                RangeBar.Verdict.IN -> Res.string.pm5_hit
                RangeBar.Verdict.ABOVE -> Res.string.pm5_over
            }
            // Every TargetKind gets its own label.
            val label = when (kind) {
                TargetKind.PACE -> Res.string.pm5_pace
                TargetKind.RATE -> Res.string.pm5_rate
                TargetKind.HEART_RATE -> Res.string.pm5_heart_rate
                TargetKind.WATTS -> Res.string.pm5_watts
            }
            Text("${stringResource(label)}: ${stringResource(verdict)}", style = MaterialTheme.typography.labelMedium)
        }
    }
}

/**
 * The summary of a finished piece: totals, the program it ran, peaks, the intervals, then how it
 * went with save or discard. The session and the unsaved pieces of the hub show it.
 */
@Composable
internal fun Summary(
    s: ErgStage.Finished,
    program: Pm5Program?,
    strokes: List<RecordedStroke>,
    isPm5: Boolean,
    hash: String?,
    weightKg: Double?,
    onSave: (Int?, String, String, Int?) -> Unit,
    onDiscard: () -> Unit,
) {
    // RPE is kept as text and turned into a number only when saving.
    var rpe by remember { mutableStateOf("") }
    var notes by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // Discarding deletes the piece for good, so it is asked first.
    var confirmDiscard by remember { mutableStateOf(false) }
    // Each dialog button closes the dialog. Only the confirm button goes on to call onDiscard.
    if (confirmDiscard) AlertDialog(
        onDismissRequest = { confirmDiscard = false },
        text = ComposableSingletonsPm5ScreensKt.discardConfirmText,
        confirmButton = { TextButton(onClick = { confirmDiscard = false; onDiscard() }, content = ComposableSingletonsPm5ScreensKt.discardConfirmButtonText) },
        dismissButton = { TextButton(onClick = { confirmDiscard = false }, content = ComposableSingletonsPm5ScreensKt.discardDialogBackText) },
    )
    // Feel stays null until a chip is tapped.
    var feel by remember { mutableStateOf<Int?>(null) }
    // With no machine label the string is empty, so the checks below take neither the bike nor the
    // treadmill branch, and pace is per 500 m.
    val machine = s.live.machineLabel.orEmpty()
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { Text(stringResource(Res.string.pm5_summary_title), style = MaterialTheme.typography.titleMedium) }
        // Whole seconds: toInt drops the fraction before the clock format.
        item { Readout(stringResource(Res.string.pm5_sum_time), Pm5Format.clock(s.live.elapsedSeconds.toInt())) }
        item { Readout(stringResource(Res.string.pm5_sum_distance), Formats.distance(s.live.distanceMeters)) }
        // Calories show only when they are known and above zero.
        s.live.calories?.takeIf { it > 0 }?.let { item { Readout(stringResource(Res.string.pm5_sum_calories), stringResource(Res.string.pm5_calories, it)) } }
        // Both labels for a bike get speed and rpm below.
        val bike = machine == "bike" || machine == "bikeerg"
        // Both totals must be positive, so neither division can be by zero. E.g. 10000 m in 1200 s
        // is 8.33 m/s, or 30.0 km/h. 2000 m in 420 s is 105 s per 500 m.
        if (s.live.distanceMeters > 0 && s.live.elapsedSeconds > 0) item {
            if (bike || machine == "treadmill") Readout(stringResource(Res.string.pm5_sum_avg_speed),
                "${Formats.decimal(s.live.distanceMeters / s.live.elapsedSeconds * 3.6, 1)} km/h")
            else Readout(stringResource(Res.string.pm5_sum_avg_pace), pm5Pace(s.live.elapsedSeconds / s.live.distanceMeters * 500, machine))
        }
        // Strokes with zero watts are left out, so rests don't pull the average down. E.g. 200, 0
        // and 220 average 210.
        strokes.map { it.watts }.filter { it > 0 }.takeIf { it.isNotEmpty() }?.let {
            item { Readout(stringResource(Res.string.pm5_sum_avg_power), stringResource(Res.string.pm5_watts_value, it.average().toInt())) }
        }
        // A treadmill has no rate line. A bike's rate is labelled cadence in rpm, and any other
        // machine's is in strokes per minute.
        if (machine != "treadmill") strokes.map { it.strokeRate }.filter { it > 0 }.takeIf { it.isNotEmpty() }?.let {
            item { Readout(stringResource(if (bike) Res.string.pm5_sum_avg_cadence else Res.string.pm5_sum_avg_rate),
                if (bike) "${it.average().toInt()} rpm" else stringResource(Res.string.pm5_spm, it.average().toInt())) }
        }
        // Only strokes with a heart rate above zero count toward the average.
        strokes.mapNotNull { it.heartRate }.filter { it > 0 }.takeIf { it.isNotEmpty() }?.let {
            item { Readout(stringResource(Res.string.pm5_sum_avg_hr), stringResource(Res.string.rows_bpm_value, it.average().toInt())) }
        }
        program?.let { item { Text(pm5ProgramSummary(it), style = MaterialTheme.typography.bodySmall) } }
        if (s.endedEarly) item(content = ComposableSingletonsPm5ScreensKt.endedEarlyText)
        hash?.let { item { Text("${stringResource(Res.string.pm5_workout_hash)}: $it", style = MaterialTheme.typography.labelSmall) } }
        // The peak power shows only when it is above zero. With no strokes, maxOfOrNull gives
        // null.
        strokes.maxOfOrNull { it.watts }?.takeIf { it > 0 }?.let {
            item { Readout(stringResource(Res.string.pm5_sum_max_power), stringResource(Res.string.pm5_watts_value, it)) }
        }
        // The peak heart rate is taken over strokes that have one. A peak of zero is not shown.
        strokes.mapNotNull { it.heartRate }.maxOrNull()?.takeIf { it > 0 }?.let {
            item { Readout(stringResource(Res.string.pm5_sum_max_hr), "$it") }
        }
        // The header shows only when there are intervals. The rows follow, one for each.
        if (s.intervals.isNotEmpty()) item(content = ComposableSingletonsPm5ScreensKt.intervalsHeader)
        items(s.intervals.size, itemContent = SummaryItemContent(s.intervals, machine, weightKg))
        item(content = ComposableSingletonsPm5ScreensKt.howItWentHeader)
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Tapping the chosen value again sets feel back to null, so feel can be cleared.
                for (value in 1..5) {
                    FilterChip(selected = feel == value, onClick = { feel = value.takeIf { it != feel } }, label = { Text("$value") })
                }
            }
        }
        item {
            OutlinedTextField(
                value = rpe,
                onValueChange = { rpe = it.filter(Char::isDigit).take(2) },
                label = { Text(stringResource(Res.string.water_rpe)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item {
            OutlinedTextField(notes, { notes = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsPm5ScreensKt.notesLabel)
        }
        // The verification code is asked only for a PM5. For other machines the code passed on
        // stays empty.
        if (isPm5) item {
            OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = ComposableSingletonsPm5ScreensKt.verificationCodeLabel, supportingText = ComposableSingletonsPm5ScreensKt.verificationHintText)
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // RPE is clamped to 1..10 when saving: "12" saves 10, "0" saves 1, and an empty
                // field saves null.
                Button(onClick = { onSave(rpe.toIntOrNull()?.coerceIn(1, 10), notes, code, feel) }, content = ComposableSingletonsPm5ScreensKt.saveText)
                // Discard only opens the confirm dialog; onDiscard waits for the confirmation.
                OutlinedButton(onClick = { confirmDiscard = true }, content = ComposableSingletonsPm5ScreensKt.discardText)
            }
        }
    }
}

/**
 * One interval of a summary; with the rower's weight known, its watts per kg too. A bike's and a treadmill's pace
 * is per 1000 m and a bike's rate is its cadence, as on their readouts; a treadmill has no rate.
 */
@Composable
internal fun SummaryRow(lap: IntervalSummary, machine: String, weightKg: Double?) {
    // Only these two labels count as a bike here. A treadmill is checked by its own label.
    val bike = machine == "bike" || machine == "bikeerg"
    // Parts that are null drop out before the join, so a lap with no watts or rate shows only
    // index, time, distance and pace.
    Text(
        listOfNotNull(
            "${lap.index + 1}",
            Pm5Format.clock(lap.elapsedSeconds.toInt()),
            Formats.distance(lap.distanceMeters),
            lap.averagePaceSeconds.takeIf { it > 0 }?.let { pm5Pace(if (readsPer1000(machine)) it * 2 else it, machine) },
            lap.averageWatts.takeIf { it > 0 }?.let { stringResource(Res.string.pm5_watts_value, it.toInt()) },
            wattsPerKg(lap.averageWatts.takeIf { it > 0 }, weightKg)?.let { "${stringResource(Res.string.pm5_sum_w_kg)} ${"%.1f".format(it)}" },
            lap.averageStrokeRate.takeIf { it > 0 && machine != "treadmill" }?.let {
                // A bike's rate is shown as cadence in rpm. A treadmill's never reaches here,
                // because of the check just above.
                if (bike) "${it.toInt()} rpm" else stringResource(Res.string.pm5_spm, it.toInt())
            },
        ).joinToString(" · "),
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * A label on the left and a larger value on the right, across the full width.
 */
@Composable
private fun Readout(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.headlineSmall)
    }
}

/**
 * A centred spinner with its text, for the stages that only wait.
 */
@Composable
private fun Waiting(text: String) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text(text, Modifier.padding(16.dp))
    }
}

/**
 * The message comes first, then whatever action the stage passes. An empty action leaves only the
 * text.
 */
@Composable
private fun Message(text: String, action: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text)
        action()
    }
}

/** A found device's kind: the sensor's role, or the machine's kind. */
private fun foundLabel(found: FoundMachine): StringResource = when {
    found.sensor == BikeSensorRole.POWER -> Res.string.pair_power
    found.sensor == BikeSensorRole.SPEED_CADENCE -> Res.string.pair_cadence
    found.kind == MachineKind.PM5 -> Res.string.machine_kind_pm5
    found.kind.bike -> Res.string.pair_machine_cycling
    found.kind.treadmill -> Res.string.pair_machine_running
    else -> Res.string.pair_machine_rowing
}

/** The scan's signal strength in words. */
private fun signalLabel(rssi: Int): StringResource = when {
    // The bounds are in dBm: -60 and up is strong, -75 to -61 is medium, and e.g. -80 is weak.
    rssi >= -60 -> Res.string.pair_signal_strong
    rssi >= -75 -> Res.string.pair_signal_medium
    else -> Res.string.pair_signal_weak
}

/** Why the session failed: the machine's known refusals, a failed connection by kind, else the error. */
@Composable
private fun failedText(s: ErgStage.Failed): String = when {
    // The machine's own refusals are checked first, then failures by kind. The error message is
    // used only when no kind is known, and a generic text when that is null too.
    s.notARower -> stringResource(Res.string.machine_not_rower)
    s.notATreadmill -> stringResource(Res.string.machine_not_treadmill)
    s.rp3Busy -> stringResource(Res.string.machine_rp3_busy)
    // Bike sensors come before the general bike check, so their failure keeps its own text.
    s.kind == MachineKind.BIKE_SENSORS -> stringResource(Res.string.machine_failed_sensors)
    s.kind?.bike == true -> stringResource(Res.string.machine_failed_trainer)
    s.kind?.treadmill == true -> stringResource(Res.string.machine_failed_treadmill)
    s.kind != null -> stringResource(Res.string.machine_failed)
    else -> s.message ?: stringResource(Res.string.pm5_failed)
}

/**
 * Bike is checked before treadmill, and every other kind gets the waves icon.
 */
private fun kindIcon(kind: MachineKind) = when {
    kind.bike -> Lucide.Bike
    kind.treadmill -> Lucide.Footprints
    else -> Lucide.Waves
}
