package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.BleLog
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.proto.v1.erg.DeviceInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ErgRaceSession {
    private var lane: Int = 0
    private var shownName: String? = null
    private var wrongMachine: String? = null
    private var laneMachines: LaneMachines? = null
    internal val _stage: MutableStateFlow<RaceStage>
    private val scope: CoroutineScope

    internal val primary: Machine
    private val placed: MutableMap<String, Machine>
    private val pm5 = Mutex()

    // A monitor was found: connect it, read its PM5 identity and place it in
    // the lane's plan, or drop it and scan on for another machine.
    fun addMachine(monitor: ErgMonitor) {
        scope.launch {
            // Without a lane plan, nothing is connected and the stage is left as it was.
            val machines = laneMachines ?: return@launch
            _stage.value = RaceStage.ConnectingPm5
            val m = Machine(monitor)
            try {
                monitor.connect()
                // Holding pm5 keeps this exchange from interleaving with other PM5 commands sent
                // by this session's coroutines, such as another machine connecting or a lane being
                // shown.
                val d = pm5.withLock { connectPm5(m.race) }
                m.device = d
                // A non-PM5, a machine the lane has no first leg for, or one
                // already placed is not used.
                val firstLeg = machines.firstLeg(d.machine)
                if (monitor.kind != MachineKind.PM5 || firstLeg == null || placed[d.machine] != null) {
                    wrongMachine = d.machine
                    BleCleanup.disconnect { monitor.disconnect() }
                    nextMachine()
                    return@launch
                }
                wrongMachine = null
                m.firstLeg = firstLeg
                // The first leg belongs to the primary: if the primary itself
                // was never placed, its link watch is stopped and its link dropped.
                if (firstLeg == 0 && primary !in placed.values) {
                    primary.linkWatch?.cancel()
                    BleCleanup.disconnect { primary.monitor.disconnect() }
                }
                // Keys are machine types, so a second machine of an already placed type fails the
                // check above.
                placed[d.machine] = m
                // Show the lane on the machine's display.
                if (lane > 0) pm5.withLock {
                    m.race.lane(lane, shownName)
                }
                pushDevice(m)
                if (d.firmwareTooOld) {
                    _stage.value = RaceStage.FirmwareTooOld(d.firmware)
                    // The machine stays placed, but its link is not watched and no further machine
                    // is sought.
                    return@launch
                }
                watchLink(m)
                nextMachine()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BleLog.line("race", "connecting '${monitor.name}' failed", e)
                // Drop whatever link was opened and scan on for another machine.
                BleCleanup.disconnect { monitor.disconnect() }
                nextMachine()
            }
        }
    }

    // Sends a placed machine's identity and role to the clients; the primary
    // reports the session's countdown start, any other machine its own.
    private suspend fun pushDevice(m: Machine) {
        val d = m.device ?: return
        push("device_info", DeviceInfo(
            serial = d.serial, model = d.model, firmware = d.firmware,
            machineType = d.machine,
            firmwareTooOld = d.firmwareTooOld,
            countdownStart = if (m === primary) countdownStart else m.race.countdownStart,
            kind = m.monitor.kind.wire, firstLeg = m.firstLeg,
        ).encode())
    }

    // Restarts the watcher on a machine's link state, if its monitor exposes one.
    private fun watchLink(m: Machine) {
        val link = m.monitor.linkState ?: return
        // Cancelling any earlier watcher leaves at most one running per machine.
        m.linkWatch?.cancel()
        m.linkWatch = scope.launch {
            watchLinkState(link, m)
        }
    }

}
