package app.caltetor.athlete.erg

import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.LegRelay
import app.caltetor.core.pm5.MachineRace
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.proto.v1.erg.RaceCommand
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ErgRaceSession(
    private val scope: CoroutineScope,
    private val monitor: ErgMonitor,
    private val recording: ErgRaceRecording?,
    private val _stage: MutableStateFlow<RaceStage>,
    private val primary: Machine,
    private val placed: Map<String, Machine>,
    private val machineMode: Boolean,
    private val machineRace: MachineRace,
) {

    private var laneMachines: LaneMachines? = null

    private var raceRecorder: MachineRecorder? = null

    private var lane: Int = 0
    private var load: app.caltetor.proto.v1.erg.LoadRace? = null
    private var relay: LegRelay? = null
    private var polling: Job? = null

    val stage: StateFlow<RaceStage> = _stage

    /** Serializes CSAFE access to the measured machine. */
    private val pm5 = Mutex()

    private var field: List<CsafeRace.RacerStatus> = emptyList()

    /**
     * Starts the countdown: the row instant is [atPhoneMs] plus the ready,
     * attention and row delays of [c]. The start goes through the relay when
     * one is bound, else to the machine race or the PM5 race.
     */
    suspend fun start(atPhoneMs: Long, c: RaceCommand) {
        val delays = Pm5Race.StartDelays(c.ready_ms, c.attention_ms, c.row_ms)
        // The row instant is the phone time plus all three delays. For example, 10_000 + 3_000
        // ready + 2_000 attention + 1_000 row gives 16_000.
        val rowAt = delays.readyMs + atPhoneMs + delays.attentionMs + delays.rowMs
        _stage.value = RaceStage.Starting(lane, rowAt, countdownStart)
        val relay = this.relay
        if (relay == null) {
            if (machineMode) {
                machineRace.start(rowAt)
                raceRecorder = monitor.recorder(null)
            } else {
                // Holds the CSAFE lock so the start command does not interleave with a sample
                // read.
                pm5.withLock { race.start(atPhoneMs, delays) }
            }
        } else {
            pm5.withLock { relay.start(atPhoneMs, delays) }
        }
        // Record the lane's first machine, or the primary one.
        val laneMachines = this.laneMachines
        val machine = laneMachines?.let { placed[it.machines[0]] } ?: primary
        val device = machine.device
        if (device != null) {
            recording?.begin(
                machine.monitor.inputs(), device.serial, device.firmware,
                device.machine, machine.monitor.recorder(null),
            )
        }
        poll()
    }

    private fun poll() {
        // Cancels any earlier loop so that only one poller writes the stage.
        polling?.cancel()
        // Polls no faster than every 100 ms. A missing load or a poll_ms of 40 both give 100.
        val every = (load?.poll_ms ?: 100L).coerceAtLeast(100L)
        polling = scope.launch {
            // A session bound to a relay polls only through the relay and never runs the loop
            // below.
            if (relay != null) {
                pollRelay(every)
                return@launch
            }
            while (isActive) {
                // A failed read counts as no sample; cancellation still ends the loop.
                val sample: Pm5Race.Sample? = try {
                    if (machineMode) machineSample() else onPm5 { it.sample() }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (sample != null) {
                    // Place and lanes carry over from the previous Racing stage, and start at 0
                    // otherwise.
                    val current = _stage.value
                    _stage.value = RaceStage.Racing(
                        lane,
                        sample,
                        (current as? RaceStage.Racing)?.place ?: 0,
                        (current as? RaceStage.Racing)?.lanes ?: 0,
                    )
                    push("sample", raceSample(sample).encode())
                    val field = this@ErgRaceSession.field
                    // Field status is sent only to a PM5, and only once a field is known.
                    if (field.isNotEmpty() && !machineMode) {
                        guarded("status") { race.sendStatus(field) }
                    }
                    // A false start is checked before finishing, so it ends polling without
                    // calling finish.
                    if (sample.falseStart) {
                        _stage.value = RaceStage.FalseStart
                        return@launch
                    }
                    if (sample.finished) {
                        finish(false)
                        return@launch
                    }
                }
                // Abandon when the countdown has passed without any distance rowed.
                val countdownDeadlineMs =
                    if (machineMode) machineRace.countdownDeadlineMs else race.countdownDeadlineMs
                if (countdownDeadlineMs != null) {
                    // A missing sample counts as zero distance, so repeated read failures past the
                    // deadline also abandon.
                    if (!lost && nowMs() > countdownDeadlineMs &&
                        (sample?.distanceMeters ?: 0.0) <= 0.0
                    ) {
                        finish(true)
                        return@launch
                    }
                }
                delay(every)
            }
        }
    }
}
