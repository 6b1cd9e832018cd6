package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.MachineMonitors
import app.caltetor.athlete.erg.MachinesInTest
import app.caltetor.athlete.erg.Rp3Settings
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_choose_pm5
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FoundMachine
import app.caltetor.core.ftms.FtmsKnownMachines
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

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
    val scope = rememberCoroutineScope()

    // Reconnect a remembered strap once Bluetooth is granted.
    LaunchedEffect(strap) {
        if (strap == null) return@LaunchedEffect
        if (!strap.remembered()) return@LaunchedEffect
        if (platform.requestBluetooth()) strap.scan()
    }

    // Same for a remembered core temperature sensor.
    LaunchedEffect(core) {
        if (core == null) return@LaunchedEffect
        if (!core.remembered()) return@LaunchedEffect
        if (platform.requestBluetooth()) core.scan()
    }

    // Starts true, so the core sensor button shows until the store has loaded; with no store it
    // stays shown.
    var coreInTest by remember { mutableStateOf(true) }
    LaunchedEffect(store) {
        if (store != null) {
            coreInTest = MachinesInTest(store).load().contains("core_sensor")
        }
    }

    // Rebuilt whenever rp3 changes; monitors already paired in found keep the instance they were
    // created with.
    val monitors = remember(rp3) { MachineMonitors.default(scope, rp3, platform.capturesRaw) }
    val found = remember { mutableStateListOf<Pair<FoundDevice, ErgMonitor>>() }
    val standIns = remember { platform.standIns() }

    LaunchedEffect(Unit) {
        if (!platform.requestBluetooth()) return@LaunchedEffect
        // A failing scan ends quietly; machines already found stay listed.
        runCatching {
            BleScanning.machines(FtmsKnownMachines.namePrefixes).collect { machine: FoundMachine ->
                if (pm5Only && !machine.isPm5) return@collect
                // Scans report the same machine repeatedly, so entries are keyed by address and
                // only the first report of each one is kept.
                if (found.any { it.first.address == machine.device.address }) return@collect
                found.add(machine.device to monitors.monitorFor(machine))
            }
        }
    }

    LazyColumn(
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { Text(title) }
        if (note != null) {
            item { Text(note) }
        }
        items(found) { (device, monitor) ->
            Button(onClick = { onChoose(monitor) }) { Text(device.name) }
        }
        items(standIns) { (device, monitor) ->
            Button(onClick = { onChoose(monitor) }) { Text(device.name) }
        }
        if (strap != null) {
            item {
                TextButton(onClick = {
                    scope.launch { if (platform.requestBluetooth()) strap.scan() }
                }) { Text("Heart-rate strap") }
            }
        }
        // Offered only while "core_sensor" is in the machines-in-test list.
        if (core != null && coreInTest) {
            item {
                TextButton(onClick = {
                    scope.launch { if (platform.requestBluetooth()) core.scan() }
                }) { Text("Core sensor") }
            }
        }
    }
}
