/*
 * Drives an ergometer race from joining to the result as a chain of Compose screens. ErgRaceScreen
 * holds two pieces of state, the join result and the chosen monitor, and ErgRaceScreenContent
 * picks a screen from them: the code form while nothing is joined, the machine chooser while no
 * monitor is set, and then the race lane. JoinForm fills the join result through the private join
 * call, and ChoosePm5 fills the monitor. RaceLane builds an ErgRaceSession from both and renders
 * whatever RaceStage that session publishes. ErgRaceGuestRoute first asks a guest for a name, then
 * opens the same screen with sockets that carry the race id and guest token.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.athlete.erg.ErgRaceSession
import app.caltetor.athlete.erg.ErgUploader
import app.caltetor.athlete.erg.LaneMachines
import app.caltetor.athlete.erg.MachineMonitors
import app.caltetor.athlete.erg.MachinesInTest
import app.caltetor.athlete.erg.RaceStage
import app.caltetor.athlete.erg.Rp3Settings
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_code
import app.caltetor.athlete.resources.ergrace_continue
import app.caltetor.athlete.resources.ergrace_leave
import app.caltetor.athlete.resources.ergrace_searching
import app.caltetor.athlete.resources.ergrace_choose_leg_machine
import app.caltetor.athlete.resources.ergrace_choose_pm5
import app.caltetor.athlete.resources.ergrace_code_hint
import app.caltetor.athlete.resources.ergrace_connecting_pm5
import app.caltetor.athlete.resources.ergrace_countdown_start
import app.caltetor.athlete.resources.ergrace_distance
import app.caltetor.athlete.resources.ergrace_err_closed
import app.caltetor.athlete.resources.ergrace_err_finished
import app.caltetor.athlete.resources.ergrace_err_name_required
import app.caltetor.athlete.resources.ergrace_err_network
import app.caltetor.athlete.resources.ergrace_err_not_found
import app.caltetor.athlete.resources.ergrace_failed
import app.caltetor.athlete.resources.ergrace_false_start
import app.caltetor.athlete.resources.ergrace_finished
import app.caltetor.athlete.resources.ergrace_firmware
import app.caltetor.athlete.resources.ergrace_guest_hint
import app.caltetor.athlete.resources.ergrace_guest_name
import app.caltetor.athlete.resources.ergrace_hash
import app.caltetor.athlete.resources.ergrace_join
import app.caltetor.athlete.resources.ergrace_join_button
import app.caltetor.athlete.resources.ergrace_joining
import app.caltetor.athlete.resources.ergrace_lane
import app.caltetor.athlete.resources.ergrace_leg
import app.caltetor.athlete.resources.ergrace_place
import app.caltetor.athlete.resources.ergrace_pm5s_only
import app.caltetor.athlete.resources.ergrace_row
import app.caltetor.athlete.resources.ergrace_row_in
import app.caltetor.athlete.resources.ergrace_save
import app.caltetor.athlete.resources.ergrace_verification_code
import app.caltetor.athlete.resources.ergrace_verification_hint
import app.caltetor.athlete.resources.ergrace_sit_ready
import app.caltetor.athlete.resources.ergrace_time
import app.caltetor.athlete.resources.ergrace_waiting_lane
import app.caltetor.athlete.resources.ergrace_waiting_start
import app.caltetor.athlete.resources.ergrace_wrong_machine
import app.caltetor.athlete.resources.common_back
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ftms.FtmsKnownMachines
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.JoinRaceResult
import app.caltetor.proto.v1.erg.RacePhase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Ergometer race screen: join with a code, then the monitor setup, the race
 * itself and the result.
 *
 * The title falls back to a [stringResource] until a race has been joined.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgRaceScreen(
    api: ErgRaceApi,
    platform: ErgPlatform,
    name: String,
    socket: () -> PhoenixSocket,
    onDone: () -> Unit,
    initialCode: String = "",
    guestName: String? = null,
    /** Socket for guest sessions; defaults to [socket]. */
    guestSocket: (raceId: String, token: String) -> PhoenixSocket =
        remember(socket) { { _, _ -> socket() } },
    journal: ErgJournal? = null,
    uploader: ErgUploader? = null,
    rp3: Rp3Settings = Rp3Settings(),
    /** The secure store the strap pairs against; null (or no journal) leaves
     *  the strap off. */
    store: SecureStore? = null,
) {
    // The join result and the chosen monitor are held here rather than in the content, so the top
    // bar can show the race name. Both start null, which sends the content to the join form first.
    val joined = remember { mutableStateOf<JoinRaceResult?>(null) }
    val monitor = remember { mutableStateOf<ErgMonitor?>(null) }

    // This scope is handed to both connectors, so anything launched in it is cancelled when this
    // screen leaves the composition.
    val scope = rememberCoroutineScope()
    // The strap needs both a store and a journal; CoreTemp reads the strap's
    // heart rate. Both are released when they leave the composition.
    val strap = remember(store) {
        // The strap is null when either the store or the journal is missing, and without a strap
        // the core sensor below is null too.
        if (store != null && journal != null) StrapConnector(scope, store) else null
    }
    val coreTemp = remember(store, strap) {
        // The core sensor is given the strap's heart-rate source, so it can only exist alongside a
        // strap.
        if (store != null && strap != null) CoreTempConnector(scope, store, strap.heartRate) else null
    }
    // Each disposer is the onDispose result, so a connector is released when its key changes or
    // the screen leaves. A null connector is passed through as is.
    DisposableEffect(strap) { StrapDisposer(strap) }
    DisposableEffect(coreTemp) { CoreTempDisposer(coreTemp) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(joined.value?.race_name ?: stringResource(Res.string.ergrace_join)) },
                navigationIcon = {
                    IconButton(onClick = onDone) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back)) }
                },
            )
        },
    ) { inner ->
        ErgRaceScreenContent(
            api = api,
            code = initialCode,
            name = guestName,
            platform = platform,
            settings = rp3,
            strapConnector = strap,
            coreTempConnector = coreTemp,
            store = store,
            fallbackName = name,
            onFinished = onDone,
            journal = journal,
            uploader = uploader,
            joinState = joined,
            monitorState = monitor,
            openGuestSocket = guestSocket,
            openSocket = socket,
            padding = inner,
        )
    }
}

// Content of the race screen: lays out a column and picks the join form, the PM5 chooser
// or the live race lane depending on the join and monitor state.
@Composable
fun ErgRaceScreenContent(
    api: ErgRaceApi,
    code: String,
    name: String?,
    platform: ErgPlatform,
    settings: Rp3Settings,
    strapConnector: StrapConnector?,
    coreTempConnector: CoreTempConnector?,
    store: SecureStore?,
    fallbackName: String,
    onFinished: () -> Unit,
    journal: ErgJournal?,
    uploader: ErgUploader?,
    joinState: MutableState<JoinRaceResult?>,
    monitorState: MutableState<ErgMonitor?>,
    openGuestSocket: (raceId: String, token: String) -> PhoenixSocket,
    openSocket: () -> PhoenixSocket,
    padding: PaddingValues,
) {
        // Each return@Column below ends only this lambda, so exactly one of the three screens is
        // drawn per composition.
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val joinResult = joinState.value
            val currentMonitor = monitorState.value

            if (joinResult == null) {
                // Storing the result recomposes this column, which then falls through to the
                // machine chooser.
                JoinForm(api, code, name) { setRaceResult(joinState, it) }
                return@Column
            }

            if (currentMonitor == null) {
                // Guests get no heart-rate or core-temperature connectors.
                val isGuest = joinResult.guest_token.isNotEmpty()
                // Choosing a monitor sets monitorState, and on the next composition this branch is
                // skipped and the race lane is shown.
                ChoosePm5(
                    platform = platform,
                    rp3 = settings,
                    strap = if (isGuest) null else strapConnector,
                    core = if (isGuest) null else coreTempConnector,
                    store = store,
                    onChoose = { setRaceMonitor(monitorState, it) },
                )
                return@Column
            }

            // Guests open their socket with the race's guest token; the socket is kept
            // until the join result changes.
            val socket = remember(joinResult) {
                // A non-empty guest_token opens a guest socket with the race id and that token;
                // otherwise the shared socket factory is used.
                if (joinResult.guest_token.isNotEmpty()) {
                    openGuestSocket(joinResult.race_id, joinResult.guest_token)
                } else {
                    openSocket()
                }
            }
            // A guest races without journal, uploader, strap or core sensor. The name falls back
            // to fallbackName only when no guest name was given.
            RaceLane(
                joined = joinResult,
                monitor = currentMonitor,
                socket = socket,
                name = name ?: fallbackName,
                platform = platform,
                onDone = onFinished,
                journal = if (joinResult.guest_token.isNotEmpty()) null else journal,
                uploader = if (joinResult.guest_token.isNotEmpty()) null else uploader,
                strap = if (joinResult.guest_token.isNotEmpty()) null else strapConnector,
                core = if (joinResult.guest_token.isNotEmpty()) null else coreTempConnector,
                rp3 = settings,
            )
        }
}

/**
 * Collects a race code and runs the join. A successful result goes to onJoined, and any error is
 * shown under the field instead of the hint.
 */
@Composable
private fun JoinForm(
    api: ErgRaceApi,
    initialCode: String,
    guestName: String?,
    onJoined: (JoinRaceResult) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered without keys, so a later initialCode does not replace what was typed.
    val code = remember { mutableStateOf(initialCode) }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Server error codes are mapped to local text here because stringResource only works in
    // composition. The plain join function then receives the resolved strings.
    val messages = mapOf(
        "not_found" to stringResource(Res.string.ergrace_err_not_found),
        "closed" to stringResource(Res.string.ergrace_err_closed),
        "finished" to stringResource(Res.string.ergrace_err_finished),
        "name_required" to stringResource(Res.string.ergrace_err_name_required),
    )
    val network = stringResource(Res.string.ergrace_err_network)

    // The button uses this local wrapper, and so does the auto-join effect, so both call join with
    // the current state and messages.
    fun join() = join(scope, busy, error, api, guestName, code, onJoined, messages, network)

    // A complete code passed in joins right away.
    LaunchedEffect(Unit) { if (initialCode.length == 6) join() }

    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Input is trimmed, uppercased and cut to six characters. The button below is enabled only at
        // exactly six characters and while no join is running.
        OutlinedTextField(
            value = readText(code),
            onValueChange = { setJoinCode(code, it.trim().uppercase().take(6)) },
            label = { Text(stringResource(Res.string.ergrace_code)) },
            supportingText = { Text(readMessage(error) ?: stringResource(Res.string.ergrace_code_hint)) },
            modifier = Modifier.fillMaxWidth(),
            isError = readMessage(error) != null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            singleLine = true,
        )
        // The button is also disabled while busy, so a second tap cannot start a second join
        // before the first returns.
        Button(
            onClick = ::join,
            modifier = Modifier.fillMaxWidth(),
            enabled = !readFlag(busy) && readText(code).length == 6,
        ) {
            Text(
                if (readFlag(busy)) stringResource(Res.string.ergrace_joining)
                else stringResource(Res.string.ergrace_join_button),
            )
        }
    }
}

/**
 * These small accessors let JoinForm and join read and write through the same remembered
 * MutableState objects.
 */
private fun readText(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setFlag(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun readMessage(state: MutableState<String?>): String? = state.value

private fun setErrorText(state: MutableState<String?>, text: String?) {
    state.value = text
}

/** Launch the join call, surfacing the result or an error message. */
private fun join(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    api: ErgRaceApi,
    guestName: String?,
    code: MutableState<String>,
    onJoined: (JoinRaceResult) -> Unit,
    messages: Map<String, String>,
    network: String,
) {
    // busy is raised and the old error cleared before the coroutine starts, so the button disables
    // and the field drops its error state at once.
    setFlag(busy, true)
    setErrorText(error, null)
    scope.launch {
        // A missing guest name is sent as an empty string. runCatching turns anything thrown, such
        // as a network failure, into the failure branch below.
        val outcome = runCatching { api.join(readText(code), guestName ?: "") }
        // busy is cleared before the outcome is handled, so it drops on success and on failure
        // alike.
        setFlag(busy, false)
        outcome
            .onSuccess { result ->
                if (result.error_code.isEmpty()) {
                    // An empty error_code means the join succeeded.
                    onJoined(result)
                } else {
                    // An error_code that is not a key in messages shows the network text.
                    setErrorText(error, messages[result.error_code] ?: network)
                }
            }
            .onFailure { setErrorText(error, network) }
    }
}

// ───────────────────────────── Machine monitor ─────────────────────────────

/**
 * Choose a machine to race on: scan for discoverable machines, plus the
 * platform's stand-ins. [onChoose] receives the chosen monitor.
 */
@Composable
private fun ChoosePm5(
    platform: ErgPlatform,
    rp3: Rp3Settings,
    strap: StrapConnector?,
    core: CoreTempConnector?,
    store: SecureStore?,
    onChoose: (ErgMonitor) -> Unit,
    title: String = stringResource(Res.string.ergrace_choose_pm5),
    note: String? = null,
    pm5Only: Boolean = false,
) {
    // The strap and core-sensor buttons use this scope, because their scans need a coroutine for
    // the Bluetooth request.
    val scope = rememberCoroutineScope()

    // Reconnect a remembered strap once Bluetooth is granted.
    LaunchedEffect(strap) {
        // With no strap, or a strap with nothing remembered, this effect does nothing and asks for
        // no permission.
        if (strap == null) return@LaunchedEffect
        if (!strap.remembered()) return@LaunchedEffect
        // The scan starts only if the platform grants Bluetooth.
        if (platform.requestBluetooth()) strap.scan()
    }

    // Same for a remembered core temperature sensor.
    LaunchedEffect(core) {
        if (core == null) return@LaunchedEffect
        if (!core.remembered()) return@LaunchedEffect
        // Unlike the strap, the core sensor goes through scanWhenBluetoothReady, which its button
        // below also uses.
        scanWhenBluetoothReady(platform, core)
    }

    // This starts true, so the core button can show before the list loads and stays visible when
    // there is no store. A loaded list without "core_sensor" hides it.
    var coreInTest by remember { mutableStateOf(true) }
    LaunchedEffect(store) {
        if (store != null) {
            coreInTest = MachinesInTest(store).load().contains("core_sensor")
        }
    }

    // The monitors are rebuilt when rp3 changes. They are passed to MachineFinder together with
    // pm5Only and the found list.
    val monitors = remember(rp3) { MachineMonitors.default(scope, rp3, platform.capturesRaw) }
    // This is a snapshot list, so each pair the collector adds recomposes the chooser.
    val found = remember { mutableStateListOf<Pair<FoundDevice, ErgMonitor>>() }
    val standIns = remember { platform.standIns() }

    LaunchedEffect(Unit) {
        if (!platform.requestBluetooth()) return@LaunchedEffect
        // The scan filters by the known machine name prefixes. runCatching swallows a failing scan
        // and keeps whatever was found so far, and an empty list keeps the searching line on
        // screen.
        runCatching { BleScanning.machines(FtmsKnownMachines.namePrefixes).collect(MachineFinder(monitors, pm5Only, found)) }
    }

    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { Text(title) }
        if (note != null) {
            item { Text(note) }
        }
        if (found.isEmpty()) item { Text(stringResource(Res.string.ergrace_searching), style = MaterialTheme.typography.bodySmall) }
        // The list is sorted with ChoosePm5RssiDescending on every recomposition, so cards can
        // reorder as new devices arrive.
        val devices = found.sortedWith(ChoosePm5RssiDescending())
        items(devices.size, ChoosePm5ItemKey({ it.first.id }, devices), ChoosePm5ItemContentType(ChoosePm5NullContentType, devices)) { i ->
            val (device, monitor) = devices[i]
            // Tapping a card hands that device's paired monitor to onChoose.
            OutlinedCard(onClick = ChooseMonitorAction(onChoose, monitor), modifier = Modifier.fillMaxWidth()) { DeviceCardContent(device, monitor) }
        }
        items(standIns.size, ChoosePm5ItemKey({ "standin-${it.id}" }, standIns), ChoosePm5ItemContentType(ChoosePm5NullContentType, standIns)) { i ->
            OutlinedCard(onClick = PickMonitorAction(onChoose, standIns[i]), modifier = Modifier.fillMaxWidth()) { MonitorNameText(standIns[i]) }
        }
        // This button lets the user pair a strap that is not yet remembered. The scan runs only
        // after Bluetooth is granted.
        if (strap != null) {
            item {
                TextButton(onClick = {
                    scope.launch { if (platform.requestBluetooth()) strap.scan() }
                }) { Text("Heart-rate strap") }
            }
        }
        // The core button needs both a connector and coreInTest, which means either the
        // core_sensor entry or no store at all.
        if (core != null && coreInTest) {
            item {
                TextButton(onClick = {
                    scope.launch { scanWhenBluetoothReady(platform, core) }
                }) { Text("Core sensor") }
            }
        }
    }
}

/** One lane's race: machine choice, waiting, countdown, racing and the result. */
@Composable
private fun RaceLane(
    joined: JoinRaceResult,
    monitor: ErgMonitor,
    socket: PhoenixSocket,
    name: String,
    platform: ErgPlatform,
    onDone: () -> Unit,
    journal: ErgJournal?,
    uploader: ErgUploader?,
    strap: StrapConnector?,
    core: CoreTempConnector?,
    rp3: Rp3Settings = Rp3Settings(),
) {
    val scope = rememberCoroutineScope()
    // The session is keyed on joined and monitor only, so a new socket instance alone does not
    // rebuild it.
    val session = remember(joined, monitor) {
        ErgRaceSession(scope, socket, joined.race_id, joined.participant_id, name, monitor,
            journal, uploader, strap, core)
    }
    // start and keep-screen-on run once per session. The result of ErgLaneDisposer runs when the
    // session changes or the lane leaves composition.
    DisposableEffect(session) {
        session.start()
        platform.keepScreenOn(true)
        ErgLaneDisposer(session, platform)
    }
    // collectAsState recomposes the lane on every stage the session emits.
    val raceStage = raceStageOf(session.stage.collectAsState())

    // A leg waiting for its machine gets the full screen.
    (raceStage as? RaceStage.ChooseMachine)?.let { stage ->
        Column(Modifier.fillMaxSize()) {
            Column(Modifier.weight(1f)) {
                // In this chooser the strap, core sensor and store are null and pm5Only is true.
                // The pick goes to session.addMachine, and the lane's own monitor is left
                // unchanged.
                ChoosePm5(
                    platform,
                    rp3,
                    null,
                    null,
                    null,
                    { session.addMachine(it) },
                    stringResource(
                        Res.string.ergrace_choose_leg_machine,
                        stage.leg,
                        LaneMachines.name(stage.machine),
                    ),
                    stage.wrong?.let {
                        // The note appears only when stage.wrong names a machine.
                        stringResource(Res.string.ergrace_wrong_machine, LaneMachines.name(it))
                    },
                    true,
                )
            }
            TextButton(onClick = onDone, modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp)) { Text(stringResource(Res.string.ergrace_leave)) }
        }
        // This plain return ends the composable, so the stage column below is not drawn for this
        // stage.
        return
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (val stage = raceStage) {
            RaceStage.ConnectingPm5 -> {
                CircularProgressIndicator()
                Text(stringResource(Res.string.ergrace_connecting_pm5))
            }
            is RaceStage.FirmwareTooOld -> Text(
                stringResource(Res.string.ergrace_firmware, stage.firmware),
            )
            is RaceStage.ChooseMachine -> {} // rendered full-screen above
            RaceStage.Pm5sOnly -> Text(
                stringResource(Res.string.ergrace_pm5s_only),
            )
            is RaceStage.Waiting -> {
                // A lane of 0 or less means no lane has been assigned yet.
                if (stage.lane > 0) {
                    Text(stringResource(Res.string.ergrace_lane, stage.lane), style = MaterialTheme.typography.displaySmall)
                    Text(stringResource(Res.string.ergrace_waiting_start))
                } else {
                    Text(stringResource(Res.string.ergrace_waiting_lane))
                }
                if (stage.countdownStart) {
                    Text(
                        stringResource(Res.string.ergrace_countdown_start),
                    )
                }
            }
            is RaceStage.Starting -> StartCountdown(stage, session)
            is RaceStage.Racing -> {
                Text(stringResource(Res.string.ergrace_lane, stage.lane), style = MaterialTheme.typography.titleMedium)
                // leg is zero-based, so leg 0 of 3 reads as "1 of 3". A single-leg race hides this
                // line.
                if (stage.legs > 1) {
                    Text(
                        stringResource(Res.string.ergrace_leg, stage.leg + 1, stage.legs, LaneMachines.name(stage.machine)),
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                // Distance is truncated to whole metres, so 499.9 shows as 499.
                Text(stringResource(Res.string.ergrace_distance, stage.sample.distanceMeters.toInt()), style = MaterialTheme.typography.displayMedium)
                Text(pace(stage.sample.paceCs), style = MaterialTheme.typography.displaySmall)
                // A place of 0 means no place is known yet, and the line is hidden.
                if (stage.place > 0) {
                    Text(stringResource(Res.string.ergrace_place, stage.place, stage.lanes), style = MaterialTheme.typography.titleLarge)
                }
            }
            RaceStage.FalseStart -> Text(stringResource(Res.string.ergrace_false_start), style = MaterialTheme.typography.titleLarge)
            is RaceStage.Finished -> {
                Text(stringResource(Res.string.ergrace_finished), style = MaterialTheme.typography.displaySmall)
                Text(stringResource(Res.string.ergrace_time, clock(stage.result.timeMs)), style = MaterialTheme.typography.titleLarge)
                // The hash line needs both the platform flag and a non-null hash.
                if (platform.showsWorkoutHash) {
                    stage.result.workoutHash?.let {
                        Text(stringResource(Res.string.ergrace_hash, it), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // Saving calls saveResult and then onDone straight away, so the screen leaves
                // right after the save call.
                if (session.records) {
                    VerificationEntry(onSave = { code ->
                        session.saveResult(code)
                        onDone()
                    })
                }
            }
            is RaceStage.Failed -> Text(stringResource(Res.string.ergrace_failed, stage.message ?: ""))
        }
        // The leave button is drawn under every stage except ChooseMachine, which has its own.
        TextButton(onClick = onDone) { Text(stringResource(Res.string.ergrace_leave)) }
    }
}

/**
 * Keeps only letters, digits and hyphens, uppercases them and cuts the result to 19 characters, so
 * "ab-cd ef!" becomes "AB-CDEF". The save button sends whatever the field holds, even an empty
 * code.
 */
@Composable
private fun VerificationEntry(onSave: (String) -> Unit) {
    val clearCode = remember { mutableStateOf("") }
    OutlinedTextField(
        value = clearCode.value,
        onValueChange = { v -> setVerificationCode(clearCode, v.filter { it.isLetterOrDigit() || it == '-' }.uppercase().take(19)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(Res.string.ergrace_verification_code)) },
        supportingText = { Text(stringResource(Res.string.ergrace_verification_hint)) },
        singleLine = true,
    )
    Button(onClick = { onSave(clearCode.value) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(Res.string.ergrace_save)) }
}

@Composable
private fun StartCountdown(starting: RaceStage.Starting, session: ErgRaceSession) {
    // The countdown compares session.nowMs, not the system clock, with rowAtPhoneMs.
    val now = remember { mutableLongStateOf(session.nowMs()) }
    LaunchedEffect(starting) {
        // The loop ticks every 100 ms and stops once now reaches the start, so ticks end when
        // "row" shows. A new Starting stage restarts it.
        while (now.longValue < starting.rowAtPhoneMs) { delay(100); setCountdownValue(now, session.nowMs()) }
    }
    // seconds until the start, rounded up
    val secondsLeft = ((starting.rowAtPhoneMs - now.longValue + 999) / 1000).toInt()
    // For example, 2001 ms left gives (2001 + 999) / 1000 = 3, and 1 ms left gives 1. At 0 or
    // below, secondsLeft is not positive, so the row text shows.
    if (secondsLeft > 0) {
        Text(stringResource(Res.string.ergrace_sit_ready), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(Res.string.ergrace_row_in, secondsLeft), style = MaterialTheme.typography.displayMedium)
    } else {
        Text(stringResource(Res.string.ergrace_row), style = MaterialTheme.typography.displayLarge)
    }
    if (starting.countdownStart) Text(stringResource(Res.string.ergrace_countdown_start))
}

/**
 * The pace is in centiseconds: 12345 becomes 123450 ms, which shows as "2:03.4". Zero or negative
 * shows a dash.
 */
private fun pace(cs: Int) = if (cs <= 0) "–" else clock(cs * 10L)

// formats milliseconds as m:ss.t
private fun clock(ms: Long): String {
    // Milliseconds are truncated to tenths: 83456 gives 834 tenths and 83 seconds, so "1:23.4".
    // Minutes are not capped at 59.
    val tenths = ms / 100
    val seconds = tenths / 10
    return "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}.${tenths % 10}"
}

/**
 * Asks a guest for a name first. Once it is submitted, the shared race screen opens with sockets
 * built by guestSocket.
 */
@Composable
fun ErgRaceGuestRoute(
    session: AuthSession,
    platform: ErgPlatform,
    onDone: () -> Unit,
    initialCode: String = "",
) {
    // This holds the text of the guest name field.
    val code = remember { mutableStateOf("") }
    val started = remember { mutableStateOf(false) }
    if (submittedOf(started)) {
        // Remembered with no keys, so the entry is built once, with the name as it was at submit.
        // Its default socket passes an empty race id and token.
        val entry = remember { ErgRaceEntry(ErgRaceApi(session.authedClient, session.baseUrl), { guestSocket(session, "", "") }, code.value) }
        ErgRaceScreen(
            api = entry.api,
            platform = platform,
            name = entry.name,
            socket = entry.socket,
            onDone = onDone,
            initialCode = initialCode,
            guestName = entry.name,
            guestSocket = { raceId, token -> guestSocket(session, raceId, token) },
        )
    } else {
        // Until submission, only the name form is shown.
        Scaffold(
            topBar = { ErgRaceGuestRouteTopBar(onDone) },
            content = { padding -> ErgRaceGuestRouteBody(code = code, submitted = started, padding = padding) },
        )
    }
}

// Accessors for the guest route's remembered state.
private fun codeOf(state: MutableState<String>): String = state.value
/**
 * Reading value inside composition subscribes the route, so flipping the flag swaps the form for
 * the race screen.
 */
private fun submittedOf(state: MutableState<Boolean>): Boolean = state.value
private fun setSubmitted(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** Top bar of the guest route, with a back button that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ErgRaceGuestRouteTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Join a race") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
    )
}

/**
 * Content of the guest route: the guest's name, capped at 40 characters, and a button that marks the
 * entry as submitted once the field is not blank.
 */
@Composable
internal fun ErgRaceGuestRouteBody(
    code: MutableState<String>,
    submitted: MutableState<Boolean>,
    padding: PaddingValues,
) {
    Column(
        Modifier
            .padding(padding)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // take(40) cuts pasted or typed text to 40 characters.
        OutlinedTextField(
            value = codeOf(code),
            onValueChange = { setJoinName(code, it.take(40)) },
            label = { Text(stringResource(Res.string.ergrace_guest_name)) },
            supportingText = { Text(stringResource(Res.string.ergrace_guest_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        )

        // A name of only spaces counts as blank, so the button stays disabled until a non-space
        // character is typed.
        val canContinue = codeOf(code).isNotBlank()
        // The click only flips the submitted flag and sends nothing itself; whatever observes that
        // flag acts on the name.
        Button(
            onClick = { setSubmitted(submitted, true) },
            enabled = canContinue,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(Res.string.ergrace_continue)) }
    }
}

/** Socket for a guest racer, which joins with the race id and race token in the socket URL. */
private fun guestSocket(session: AuthSession, raceId: String, token: String): PhoenixSocket =
    PhoenixSocket(
        connector = KtorSocketConnector(session.authedClient),
        url = {
            PhoenixSocket.socketUrl(
                baseUrl = session.baseUrl,
                path = "/api/race_socket",
                params = mapOf("race_id" to raceId, "race_token" to token),
            )
        },
        heartbeatMillis = 25_000L,
    )

// Setters and getters for the other screens' remembered state.
private fun setRaceResult(state: MutableState<JoinRaceResult?>, result: JoinRaceResult) { state.value = result }
private fun setRaceMonitor(state: MutableState<ErgMonitor?>, monitor: ErgMonitor?) { state.value = monitor }
private fun setJoinName(state: MutableState<String>, name: String) { state.value = name }
private fun setJoinCode(state: MutableState<String>, code: String) { state.value = code }
/**
 * Reading value here during composition subscribes the caller to each new stage.
 */
private fun raceStageOf(state: State<RaceStage>): RaceStage = state.value
private fun setVerificationCode(state: MutableState<String>, code: String) { state.value = code }
/**
 * longValue is read during StartCountdown's composition, so each tick redraws the countdown.
 */
private fun setCountdownValue(state: MutableLongState, value: Long) { state.longValue = value }
