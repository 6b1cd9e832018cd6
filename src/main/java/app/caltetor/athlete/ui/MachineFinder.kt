package app.caltetor.athlete.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.MachineMonitors
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FoundMachine
import app.caltetor.core.pm5.MachineKind
import kotlinx.coroutines.flow.FlowCollector

/** Collects discovered machines into [found]: skips bikes, machines [monitors] has no
 *  monitor for and, when [pm5Only], non-PM5 machines, and adds each device once
 *  (matched by `device.id`). */
internal class MachineFinder(
    private val monitors: MachineMonitors,
    private val pm5Only: Boolean,
    private val found: SnapshotStateList<Pair<FoundDevice, ErgMonitor>>,
) : FlowCollector<FoundMachine> {
    override suspend fun emit(value: FoundMachine) {
        // Bikes are dropped before any monitor lookup is attempted.
        if (value.kind.bike) return
        // A null monitor means none exists for this machine, so it is skipped.
        val monitor = monitors.monitor(value) { null } ?: return
        if (pm5Only && monitor.kind != MachineKind.PM5) return
        // Keeps one entry per device id; a repeat sighting never replaces the first monitor.
        if (found.none { it.first.id == value.device.id }) found.add(value.device to monitor)
    }
}
