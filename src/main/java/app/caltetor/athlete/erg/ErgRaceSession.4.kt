package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleLog
import app.caltetor.core.pm5.LegRelay
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.proto.v1.erg.LoadRace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// This file shows one slice of the ErgRaceSession class. This slice covers the PM5 lock helpers,
// relay setup, guarded execution, and the steps that place machines and run race commands.
// Members used here that are declared in other slices:
// fun nowMs(): Long
// private fun laneMonitors(): List<Machine>
// suspend fun apply(c: RaceCommand)
// private suspend fun pushDevice(m: Machine)
// private fun waiting()
// suspend fun push(event: String, bytes: ByteArray)
class ErgRaceSession(
    private val scope: CoroutineScope,
    internal val _stage: MutableStateFlow<RaceStage>,
    internal val primary: Machine,
    private val machineMode: Boolean,
    private val setup: RaceSetup,
) {
    private var laneMachines: LaneMachines? = null

    private val placed = mutableMapOf<String, Machine>()

    /** Passed on to the machine chooser. */
    private var wrongMachine: String? = null

    private var relay: LegRelay? = null

    // Serializes access to the PM5s
    private val pm5 = Mutex()

    /** Runs [block] on the machine's race under the PM5 lock; null when the machine's link is down. */
    internal suspend fun <T> onPm5(machine: Machine = primary, block: suspend Pm5Race.() -> T): T? {
        if (machine.linkDown) return null
        return pm5.withLock { machine.race.block() }
    }

    /** Runs [block] on the relay under the PM5 lock; null when there is no relay
     * or any lane monitor's link is down. */
    private suspend fun <T> onRelay(block: suspend (LegRelay.() -> T)): T? {
        val r: LegRelay = relay ?: return null
        // The relay drives every lane monitor, so one down link skips the whole call.
        if (laneMonitors().any { it.linkDown }) return null
        return pm5.withLock { r.block() }
    }

    /** Runs [block], logging any failure except cancellation. */
    internal suspend fun guarded(what: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation must propagate, so it is rethrown before the general catch could log
            // and swallow it.
            throw e
        } catch (e: Exception) {
            BleLog.line("race", "$what failed", e)
        }
    }

    private fun onLoad(l: LoadRace) {
        val machines = LaneMachines.of(l)
        // The same machine list, or null both times, keeps the current relay and placements
        // untouched.
        if (machines?.machines == laneMachines?.machines) return
        laneMachines = machines
        // Dropping the relay lets nextMachine build a fresh one for the new legs, since it skips
        // when a relay already exists.
        relay = null
        if (machines != null && primary.device != null) scope.launch { guarded("place") { placeMachines() } }
    }

    /** Places the primary PM5 on its first leg, then moves on to the next machine. */
    internal suspend fun placeMachines() {
        val machines = laneMachines ?: return
        if (machineMode) {
            _stage.value = RaceStage.Pm5sOnly
            return
        }
        val info = primary.device ?: return
        val leg = machines.firstLeg(info.machine)
        // Already placed primaries are not pushed again when this runs a second time.
        if (leg != null && placed[info.machine] == null) {
            // Off the first leg: push a gone device for index 0 first
            if (leg != 0) push("device_info", goneDevice(0).encode())
            primary.firstLeg = leg
            placed[info.machine] = primary
            pushDevice(primary)
        }
        nextMachine()
    }

    /** Stops on a PM5 whose firmware is too old or on a leg without a machine; once all
     * are placed, builds the relay and applies the setup's commands. */
    private suspend fun nextMachine() {
        val machines = laneMachines ?: return
        // Only machines placed so far are checked, so this runs again after each placement.
        val tooOld = placed.values.firstNotNullOfOrNull { m -> m.device?.takeIf { it.firmwareTooOld } }
        if (tooOld != null) {
            _stage.value = RaceStage.FirmwareTooOld(tooOld.firmware)
            return
        }
        val missing = machines.missing(placed.keys)
        if (missing.isNotEmpty()) {
            _stage.value = RaceStage.ChooseMachine(missing.first().first + 1, missing.first().second, wrongMachine)
            return
        }
        // Only one relay is built per load, so the setup's commands are replayed only once.
        if (relay != null) return
        relay = LegRelay(machines.legs, placed.mapValues { it.value.race }) { nowMs() }
        waiting()
        // Apply the commands the setup has recorded
        setup.replay().forEach { c -> guarded(c.command) { apply(c) } }
    }

}
