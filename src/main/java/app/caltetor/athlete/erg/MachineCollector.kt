package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.FoundMachine
import kotlinx.coroutines.flow.FlowCollector

/** Adds each scanned machine to the choosing list, puts a remembered rig sensor back on
 *  the rig, and connects or preselects the remembered machine. */
internal class MachineCollector(
    private val session: ErgSession,
) : FlowCollector<FoundMachine> {
    override suspend fun emit(raw: FoundMachine) {
        val found = session.corrected(raw)
        // A null from the monitors ends handling here, so that machine is neither listed nor
        // remembered.
        if (session.monitors.monitor(found) { null } == null) return
        // Machines of another discipline are left out of its list; an FTMS one is kept aside.
        if (session.discipline?.accepts(found.kind) == false) {
            val choosing = session._stage.value as? ErgStage.Choosing ?: return
            if (found.kind in ErgSession.FTMS_KINDS && choosing.others.none { it.device.id == found.device.id })
                session._stage.value = choosing.copy(others = choosing.others + found)
            return
        }
        // Scan results are dropped unless the session is still choosing a machine.
        val choosing = session._stage.value as? ErgStage.Choosing ?: return
        // Logs only the first sighting of a device id, so repeated advertisements don't flood the
        // log.
        if (BleLog.on && choosing.machines.none { it.device.id == found.device.id })
            BleLog.line("scan", "found '${found.device.name}' ${found.kind} sensor=${found.sensor} " +
                "rssi=${found.device.rssi} id=${found.device.id}")
        // drop any earlier entry for this device, then re-sort
        session._stage.value = choosing.copy(
            machines = (choosing.machines.filterNot { it.device.id == found.device.id } + found)
                .sortedWith(RssiDescending()))
        // A non-null sensor role marks a rig sensor. These are never connected or preselected as
        // the machine.
        val role = found.sensor
        if (role != null) {
            // a remembered rig sensor that isn't on the rig yet gets toggled back on
            if (found.device.id == session.store.get(ErgSession.rigKey(role)) &&
                !session._rig.value.containsKey(role)
            ) session.toggleSensor(found)
        } else if (found.device.id == session.store.get(ErgSession.rememberKey(found.kind))) {
            val discipline = session.discipline
            if (discipline == null) session.connect(found) // no discipline: connect straight away
            else if (discipline.accepts(found.kind) && choosing.selected == null)
                // preselect it instead of connecting
                (session._stage.value as? ErgStage.Choosing)
                    ?.let { session._stage.value = it.copy(selected = found.device.id) }
        }
    }
}
