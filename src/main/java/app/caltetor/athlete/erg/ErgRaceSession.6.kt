package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleLog
import app.caltetor.core.pm5.LegRelay
import com.juul.kable.State
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ErgRaceSession {
    private val monitor = ErgMonitor()

    private var laneMachines: LaneMachines? = null

    // Null until the relay is up.
    private var relay: LegRelay? = null

    internal val _stage = MutableStateFlow<RaceStage>(RaceStage.ConnectingPm5)

    // Handles a machine whose link dropped: reports it gone, reconnects until it is set up
    // again, then announces it and, before the start, carries on with the machine flow.
    internal suspend fun regain(m: Machine, link: StateFlow<State>) {
        // Read once, before the stage changes below, so recovery follows what the race was doing
        // when the link dropped; from Countdown on, the race counts as started.
        val beforeStart = when (_stage.value) {
            is RaceStage.Countdown, is RaceStage.Racing, is RaceStage.Finished, is RaceStage.Results -> false
            else -> true
        }
        // Mark the machine lost and report the device as gone.
        m.lost = true
        BleLog.line("race", "'${m.monitor.name}' lost, reconnecting")

        val leg = m.firstLeg
        push("device_info", goneDevice(leg).encode())

        // Captured before the stage may be replaced, so the picker is never swapped for the
        // connecting screen.
        val choosing = _stage.value is RaceStage.ChooseMachine
        if (beforeStart && !choosing && _stage.value !is RaceStage.FirmwareTooOld)
            _stage.value = RaceStage.ConnectingPm5
        while (true) {
            if (link.value is State.Connected) {
                try {
                    restore(m, beforeStart)
                    break
                } catch (e: Exception) {
                    // Rethrown so a cancelled session stops instead of retrying setup.
                    if (e is CancellationException) throw e
                    BleLog.line("race", "setting '${m.monitor.name}' up again failed", e)
                    delay(3_000) // connected but setup failed: pause before setting it up again
                }
            } else {
                try { m.monitor.connect() }
                catch (e: Exception) {
                    // A cancellation thrown only by connect counts as a failed attempt and is
                    // retried; the loop ends here only if this coroutine itself is cancelled.
                    if (e is CancellationException) coroutineContext.ensureActive()
                    else BleLog.line("race", "reconnect '${m.monitor.name}' failed", e)
                }
                if (link.value !is State.Connected) delay(3_000) // not connected yet: pause before trying again
            }
        }
        // Connected and set up again: clear the lost flag and announce the device.
        m.lost = false
        pushDevice(m)

        // Lost before the start and not on the picker: move on with the machines, or wait.
        if (beforeStart && !choosing) {
            if (laneMachines != null && relay == null) nextMachine()
            else waiting()
        }
    }

}
