package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.padding
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgSession
import app.caltetor.athlete.erg.ErgStage
import app.caltetor.athlete.erg.MachinesInTest
import app.caltetor.athlete.erg.ShifterState
import app.caltetor.athlete.erg.TrainerState
import app.caltetor.athlete.erg.TreadmillState
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.hub_just_ride
import app.caltetor.athlete.resources.hub_just_run
import app.caltetor.athlete.resources.hub_ride_without
import app.caltetor.athlete.resources.hub_run_without
import app.caltetor.athlete.resources.hub_start_ride
import app.caltetor.athlete.resources.hub_start_row
import app.caltetor.athlete.resources.hub_start_run
import app.caltetor.athlete.resources.machine_grade
import app.caltetor.athlete.resources.machine_speed
import app.caltetor.athlete.resources.machine_target_watts
import app.caltetor.athlete.resources.pair_cadence
import app.caltetor.athlete.resources.pair_controls
import app.caltetor.athlete.resources.pair_core_temperature
import app.caltetor.athlete.resources.pair_from_trainer
import app.caltetor.athlete.resources.pair_from_trainer_or_meter
import app.caltetor.athlete.resources.pair_heart_rate
import app.caltetor.athlete.resources.pair_machine_cycling
import app.caltetor.athlete.resources.pair_machine_rowing
import app.caltetor.athlete.resources.pair_machine_running
import app.caltetor.athlete.resources.pair_none
import app.caltetor.athlete.resources.pair_plain_bike_hint
import app.caltetor.athlete.resources.pair_power
import app.caltetor.athlete.resources.pair_without_trainer
import app.caltetor.athlete.resources.pm5_just_row
import app.caltetor.athlete.resources.pm5_program
import app.caltetor.athlete.resources.pm5_row_without
import app.caltetor.athlete.resources.pm5_watts_value
import app.caltetor.athlete.resources.shifter_find_hint
import app.caltetor.athlete.resources.shifter_forget_named
import app.caltetor.athlete.resources.shifter_name_left
import app.caltetor.athlete.resources.shifter_name_right
import app.caltetor.athlete.resources.shifter_play_halves
import app.caltetor.athlete.resources.shifter_section
import app.caltetor.athlete.resources.shifter_status_battery
import app.caltetor.athlete.resources.shifter_status_ready
import app.caltetor.athlete.resources.shifter_status_waking
import app.caltetor.athlete.resources.shifter_title
import app.caltetor.athlete.resources.trainer_gear
import app.caltetor.athlete.resources.trainer_intensity
import app.caltetor.athlete.resources.trainer_intensity_less
import app.caltetor.athlete.resources.trainer_intensity_more
import app.caltetor.athlete.resources.trainer_less
import app.caltetor.athlete.resources.trainer_mode_erg
import app.caltetor.athlete.resources.trainer_mode_level
import app.caltetor.athlete.resources.trainer_mode_pick
import app.caltetor.athlete.resources.trainer_mode_simulation
import app.caltetor.athlete.resources.trainer_more
import app.caltetor.athlete.resources.trainer_not_controlled
import app.caltetor.athlete.resources.trainer_shift_easier
import app.caltetor.athlete.resources.trainer_shift_harder
import app.caltetor.athlete.resources.trainer_spindown_error
import app.caltetor.athlete.resources.trainer_spindown_requested
import app.caltetor.athlete.resources.trainer_spindown_stop
import app.caltetor.athlete.resources.trainer_spindown_success
import app.caltetor.athlete.resources.trainer_watts_less
import app.caltetor.athlete.resources.trainer_watts_less_one
import app.caltetor.athlete.resources.trainer_watts_more
import app.caltetor.athlete.resources.trainer_watts_more_one
import app.caltetor.athlete.resources.treadmill_faster
import app.caltetor.athlete.resources.treadmill_incline
import app.caltetor.athlete.resources.treadmill_incline_less
import app.caltetor.athlete.resources.treadmill_incline_more
import app.caltetor.athlete.resources.treadmill_not_controlled
import app.caltetor.athlete.resources.treadmill_slower
import app.caltetor.core.controllers.Side
import app.caltetor.core.cycling.TrainerMode
import app.caltetor.core.domain.Formats
import app.caltetor.core.ftms.SpinDownStatus
import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.MachineKind
import com.composables.icons.lucide.Bike
import com.composables.icons.lucide.Lucide
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** "Just row", "Just ride" or "Just run", by the session's discipline. */
@Composable
internal fun justLabel(discipline: Discipline?): String = stringResource(
    when (discipline) {
        Discipline.CYCLING -> Res.string.hub_just_ride
        Discipline.RUNNING -> Res.string.hub_just_run
        else -> Res.string.pm5_just_row
    },
)

/** The button that starts the program: only a PM5 is programmed, the others start the piece. */
@Composable
internal fun programLabel(kind: MachineKind): String = stringResource(
    when {
        kind.bike -> Res.string.hub_start_ride
        kind.treadmill -> Res.string.hub_start_run
        kind == MachineKind.PM5 -> Res.string.pm5_program
        else -> Res.string.hub_start_row
    },
)

/** The button that leaves the program out, in the machine's own words. */
@Composable
internal fun withoutLabel(kind: MachineKind, hasProgram: Boolean): String = when {
    !hasProgram -> justLabel(if (kind.bike) Discipline.CYCLING else if (kind.treadmill) Discipline.RUNNING else Discipline.ROWING)
    kind.bike -> stringResource(Res.string.hub_ride_without)
    kind.treadmill -> stringResource(Res.string.hub_run_without)
    else -> stringResource(Res.string.pm5_row_without)
}

/**
 * What the chooser offers beside the machines: for cycling the plain bike, then the heart-rate
 * strap, the core sensor and, for cycling and running, the shifters; last, the rig by role.
 */
internal fun LazyListScope.chooserSensors(s: ErgStage.Choosing, session: ErgSession, platform: ErgPlatform) {
    if (session.discipline == Discipline.CYCLING) {
        item(key = "plain-bike-title", content = ComposableSingletonsPm5ScreensKt.plainBikeTitle)
        item(key = "plain-bike-records", content = ComposableSingletonsPm5ScreensKt.plainBikeRecordsText)
        item(key = "plain-bike-hint") { Text(stringResource(Res.string.pair_plain_bike_hint), style = MaterialTheme.typography.bodySmall) }
        item(key = "plain-bike") {
            FilterChip(
                selected = s.plainBike,
                onClick = { session.selectPlainBike() },
                label = { Text(stringResource(Res.string.pair_without_trainer)) },
                leadingIcon = { Icon(Lucide.Bike, null) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        item(key = "plain-bike-strap") {
            val heartRate by session.heartRate.collectAsState()
            if (s.plainBike && heartRate == null) ComposableSingletonsPm5ScreensKt.plainBikeNoStrapText(this)
        }
    }
    item(key = "strap") { StrapSection(session.strap, StrapScanAction(session.strap)) }
    item(key = "core") {
        val inTest by session.inTest.collectAsState()
        CoreTempSection(session.core, MachinesInTest.CORE_SENSOR in inTest, CoreTempScanAction(session.core))
    }
    if (session.discipline == Discipline.CYCLING || session.discipline == Discipline.RUNNING) {
        item(key = "shifters") { ShifterSection(session, platform) }
    }
    item(key = "roles") { PairedRoles(s, session) }
}

/**
 * One line per role the discipline has, in [PairRole] order: what is paired for it, else "None paired".
 * Without sensors of their own, a trainer gives power and cadence, and a power meter cadence too.
 */
@Composable
private fun PairedRoles(s: ErgStage.Choosing, session: ErgSession) {
    val rig by session.rig.collectAsState()
    val strap by session.strap.name.collectAsState()
    val core by session.core.name.collectAsState()
    val controllers by session.shifter.controllers.collectAsState()
    val discipline = session.discipline
    val trainer = s.selectedMachine?.kind == MachineKind.FTMS_BIKE
    val power = rig[BikeSensorRole.POWER]?.device?.name
    // Power and cadence are the bike's; controllers pair for cycling and running, as the shifters do.
    val roles = PairRole.entries.filter { role ->
        when (role) {
            PairRole.POWER, PairRole.CADENCE -> discipline == Discipline.CYCLING
            PairRole.CONTROLS -> discipline == Discipline.CYCLING || discipline == Discipline.RUNNING
            else -> true
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        for (role in roles) {
            val paired = when (role) {
                PairRole.MACHINE -> s.selectedMachine?.device?.name
                    ?: if (s.plainBike) stringResource(Res.string.pair_without_trainer) else null
                PairRole.POWER -> power ?: if (trainer) stringResource(Res.string.pair_from_trainer) else null
                PairRole.CADENCE -> rig[BikeSensorRole.SPEED_CADENCE]?.device?.name ?: when {
                    trainer && power != null -> stringResource(Res.string.pair_from_trainer_or_meter)
                    trainer -> stringResource(Res.string.pair_from_trainer)
                    else -> power
                }
                PairRole.HEART_RATE -> strap
                PairRole.CORE_TEMPERATURE -> core
                PairRole.CONTROLS -> controllers.joinToString { it.name }.ifEmpty { null }
            }
            Text("${stringResource(roleLabel(role, discipline))} · ${paired ?: stringResource(Res.string.pair_none)}",
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}

private fun roleLabel(role: PairRole, discipline: Discipline?): StringResource = when (role) {
    PairRole.MACHINE -> when (discipline) {
        Discipline.CYCLING -> Res.string.pair_machine_cycling
        Discipline.RUNNING -> Res.string.pair_machine_running
        else -> Res.string.pair_machine_rowing
    }
    PairRole.POWER -> Res.string.pair_power
    PairRole.CADENCE -> Res.string.pair_cadence
    PairRole.HEART_RATE -> Res.string.pair_heart_rate
    PairRole.CORE_TEMPERATURE -> Res.string.pair_core_temperature
    PairRole.CONTROLS -> Res.string.pair_controls
}

/** Controllers found by the session's scan: pair, see their status, forget; and the frame capture. */
@Composable
private fun ShifterSection(session: ErgSession, platform: ErgPlatform) {
    val found by session.shifter.found.collectAsState()
    val controllers by session.shifter.controllers.collectAsState()
    var capturing by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(Res.string.shifter_section), style = MaterialTheme.typography.titleSmall)
        for (c in controllers) ShifterRow(c) { session.shifter.forget(c.id) }
        val paired = controllers.map { it.id }.toSet()
        for (device in found.filter { it.id !in paired }) {
            OutlinedCard(onClick = { session.shifter.connect(device) }, modifier = Modifier.fillMaxWidth()) {
                Text(device.name, Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
            }
        }
        // A controller in halves reports its side; one half alone asks for the other.
        if (controllers.size == 1 && controllers.single().side != null) {
            Text(stringResource(Res.string.shifter_play_halves), style = MaterialTheme.typography.bodySmall)
        }
        if (controllers.isEmpty()) Text(stringResource(Res.string.shifter_find_hint), style = MaterialTheme.typography.bodySmall)
        TextButton(onClick = { capturing = true }) { Text(stringResource(Res.string.shifter_title)) }
    }
    if (capturing) {
        val scope = rememberCoroutineScope()
        val capture = remember { ShifterCapture(scope, platform, session.shifter.found) }
        DisposableEffect(capture) { onDispose { capture.disconnect() } }
        val state by capture.state.collectAsState()
        Dialog(onDismissRequest = { capturing = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize()) {
                ShifterCaptureScreen(
                    state.copy(found = found.map { it.id to it.name }),
                    onConnect = capture::connect,
                    onVibrate = capture::vibrate,
                    onShare = capture::share,
                    onDisconnect = capture::disconnect,
                )
            }
        }
    }
}

@Composable
private fun ShifterRow(c: ShifterState, onForget: () -> Unit) {
    val name = when (c.side) {
        Side.LEFT -> stringResource(Res.string.shifter_name_left)
        Side.RIGHT -> stringResource(Res.string.shifter_name_right)
        else -> c.name
    }
    val status = when {
        !c.ready -> stringResource(Res.string.shifter_status_waking)
        (c.battery ?: 100) < LOW_BATTERY -> stringResource(Res.string.shifter_status_battery)
        else -> stringResource(Res.string.shifter_status_ready)
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.bodyMedium)
            Text(status, style = MaterialTheme.typography.bodySmall)
        }
        TextButton(onClick = onForget) { Text(stringResource(Res.string.shifter_forget_named, name)) }
    }
}

/** The connected trainer's or treadmill's controls and the core sensor's reading, while recording. */
@Composable
internal fun MachineControls(session: ErgSession) {
    session.trainer?.collectAsState()?.value?.let { TrainerControls(session, it) }
    session.treadmill?.collectAsState()?.value?.let { TreadmillControls(session, it) }
    val core by session.core.reading.collectAsState()
    core?.reading?.coreC?.let {
        ControlReadout(stringResource(Res.string.pair_core_temperature), "${Formats.decimal(it, 1)} °C")
    }
}

@Composable
private fun TrainerControls(session: ErgSession, t: TrainerState) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (!t.controlled) Text(stringResource(Res.string.trainer_not_controlled), color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall)
        Text(stringResource(Res.string.trainer_mode_pick), style = MaterialTheme.typography.titleSmall)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (mode in t.modes) {
                FilterChip(selected = t.mode == mode, onClick = { session.trainerMode(mode) }, label = { Text(stringResource(modeLabel(mode))) })
            }
        }
        when (t.mode) {
            TrainerMode.ERG -> {
                t.intensity?.let { ControlReadout(stringResource(Res.string.trainer_intensity), "$it %") }
                t.watts?.let { ControlReadout(stringResource(Res.string.machine_target_watts), stringResource(Res.string.pm5_watts_value, it)) }
            }
            TrainerMode.LEVEL -> ControlReadout(stringResource(Res.string.trainer_mode_level), Formats.decimal(t.level, 1))
            TrainerMode.SIMULATION -> ControlReadout(stringResource(Res.string.machine_grade), "${Formats.decimal(t.grade, 1)} %")
        }
        val (less, more) = when {
            t.mode != TrainerMode.ERG -> Res.string.trainer_less to Res.string.trainer_more
            t.intensity != null -> Res.string.trainer_intensity_less to Res.string.trainer_intensity_more
            else -> Res.string.trainer_watts_less to Res.string.trainer_watts_more
        }
        StepButtons(stringResource(less), stringResource(more)) { up -> session.nudgeTrainer(up, fine = false) }
        if (t.mode == TrainerMode.ERG && t.intensity == null) {
            StepButtons(stringResource(Res.string.trainer_watts_less_one), stringResource(Res.string.trainer_watts_more_one)) { up ->
                session.nudgeTrainer(up, fine = true)
            }
        }
        t.gear?.let { gear ->
            ControlReadout(stringResource(Res.string.trainer_gear), "$gear / ${t.gearCount ?: "–"}")
            StepButtons(stringResource(Res.string.trainer_shift_easier), stringResource(Res.string.trainer_shift_harder), session::shiftTrainer)
        }
        if (session.kind == MachineKind.FTMS_BIKE && session.capabilities.spinDown) {
            OutlinedButton(onClick = CalibrateTrainerAction(session), content = ComposableSingletonsPm5ScreensKt.trainerCalibrateText)
        }
        t.spindown?.let { Text(stringResource(spindownLabel(it)), style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
private fun TreadmillControls(session: ErgSession, t: TreadmillState) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (!t.controlled) Text(stringResource(Res.string.treadmill_not_controlled), color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall)
        t.speedKmh?.let { ControlReadout(stringResource(Res.string.machine_speed), "${Formats.decimal(it, 1)} km/h") }
        // Once a program's step has set a pace, a step changes the workout's intensity, which every later pace follows.
        t.intensity?.let { ControlReadout(stringResource(Res.string.trainer_intensity), "$it %") }
        val (slower, faster) = if (t.intensity != null) Res.string.trainer_intensity_less to Res.string.trainer_intensity_more
            else Res.string.treadmill_slower to Res.string.treadmill_faster
        StepButtons(stringResource(slower), stringResource(faster)) { up ->
            session.nudgeTreadmill(up, fine = false)
        }
        if (t.takesIncline) {
            ControlReadout(stringResource(Res.string.treadmill_incline), "${Formats.decimal(t.inclinePercent, 1)} %")
            StepButtons(stringResource(Res.string.treadmill_incline_less), stringResource(Res.string.treadmill_incline_more), session::treadmillIncline)
        }
    }
}

@Composable
private fun StepButtons(less: String, more: String, onStep: (Boolean) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { onStep(false) }) { Text(less) }
        Button(onClick = { onStep(true) }) { Text(more) }
    }
}

@Composable
private fun ControlReadout(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.titleMedium)
    }
}

private fun modeLabel(mode: TrainerMode): StringResource = when (mode) {
    TrainerMode.ERG -> Res.string.trainer_mode_erg
    TrainerMode.LEVEL -> Res.string.trainer_mode_level
    TrainerMode.SIMULATION -> Res.string.trainer_mode_simulation
}

private fun spindownLabel(status: SpinDownStatus): StringResource = when (status) {
    SpinDownStatus.REQUESTED -> Res.string.trainer_spindown_requested
    SpinDownStatus.STOP_PEDALING -> Res.string.trainer_spindown_stop
    SpinDownStatus.SUCCESS -> Res.string.trainer_spindown_success
    SpinDownStatus.ERROR -> Res.string.trainer_spindown_error
}

/** Below this battery percent a controller's status warns of it. */
private const val LOW_BATTERY = 20
