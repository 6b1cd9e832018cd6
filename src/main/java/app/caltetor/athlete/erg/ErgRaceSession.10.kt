package app.caltetor.athlete.erg

import app.caltetor.core.pm5.LegRelay
import app.caltetor.core.pm5.MachineRace
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.RaceLaneResult
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.proto.v1.erg.LaneStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// This file shows part 10 of 11 of the class ErgRaceSession, which hands a leg over to the next
// machine, finishes the race and pushes lane messages to the channel. The other parts declare
// the members listed here, which this part uses:
//   private val race: Pm5Race
//   private val lost: Boolean
//   fun nowMs(): Long
//   private val countdownStart: Boolean
//   companion object
//   inner class Machine
class ErgRaceSession {
    private var channel: PhoenixChannel? = null

    private var lane: Int

    private var polling: Job? = null

    private var raceRecorder: MachineRecorder? = null

    private var relay: LegRelay? = null

    private var unsaved: RaceLaneResult? = null

    private val recording: ErgRaceRecording?

    private val _stage: MutableStateFlow<RaceStage>

    private val placed: Map<String, Machine>

    private val machineMode: Boolean

    private val machineRace: MachineRace

    private val warmRecorder: MachineRecorder

    private val pm5: Mutex

    private var step: String? = null

    /**
     * Waits up to 10 s for the next leg's machine to be linked, then hands the relay over
     * to it and starts recording its leg. Returns false if the lane was given up instead.
     */
    private suspend fun handOver(r: LegRelay, needs: LaneMachines): Boolean {
        val nextName = needs.machines[r.leg + 1]
        val next = placed[nextName]
        val deadline = nowMs() + 10_000L
        // Polls every 200 ms; linkDown and lost are re-read each pass, but next is looked up once,
        // so a null next only ends through the deadline.
        while (next == null || next.linkDown || next.lost) {
            if (nowMs() > deadline) {
                // The next machine stayed unreachable: report it and end the lane.
                push(
                    "lane_status",
                    LaneStatus(
                        false,
                        listOf(
                            needs.reason(nextName, "pm5_disconnected"),
                        ),
                    ).encode(),
                )
                finish(abandoned = true)
                return false
            }
            delay(200L)
        }
        // Held under the pm5 lock so the hand-over cannot interleave with other PM5 access.
        pm5.withLock { r.handOver() }
        // The loop only exits with next non-null, so this always runs.
        next?.let { bound ->
            val leg = r.leg
            // leg is read after handOver, so it reflects the relay's state after the hand-over.
            recording?.beginLeg(
                leg = leg,
                inputs = bound.monitor.inputs(),
                recorder = bound.monitor.recorder(null),
                startOffsetSec = { r.legStartOffsetMs(leg)?.let { it / 1000.0 } },
                distanceOffsetM = r.distanceBefore(leg),
            )
        }
        return true
    }

    /** The race sample for now, or null before the row starts or without a race recorder. */
    private fun machineSample(): Pm5Race.Sample? {
        val now = nowMs()
        machineRace.rowAtMs?.let { rowAt ->
            if (now < rowAt) {
                machineRace.before(now, warmRecorder.live.distanceMeters)
                return null
            }
            raceRecorder?.let { recorder -> return machineRace.accept(now, recorder.live) }
        }
        return null
    }

    /**
     * Conclude the race: stop polling, settle the lane's result from the relay, the
     * machine race or the PM5 race, show it and report it on the channel.
     */
    private suspend fun finish(abandoned: Boolean) {
        // Cancelled first so no poll touches the race while it is being settled.
        polling?.cancel()
        // Falls through to the machine or PM5 race also when the relay yields null.
        val settled = relay?.let { r ->
            pm5.withLock { r.finish(abandoned) }
        } ?: if (machineMode) {
            machineRace.finish(abandoned)
        } else {
            pm5.withLock { race.finish(abandoned) }
        }
        _stage.value = RaceStage.Finished(settled)
        push("result", laneResult(settled).encode())
        unsaved = settled
    }

    /**
     * Show the waiting stage — but never while the session is lost, or over a live,
     * finished or counting-down stage.
     */
    private fun waiting() {
        if (lost) return
        when (_stage.value) {
            is RaceStage.Live, is RaceStage.Finished -> return
            is RaceStage.Countdown -> { /* keep it */ }
            else -> _stage.value = RaceStage.Waiting(lane, step, countdownStart)
        }
    }

    private suspend fun push(event: String, payload: ByteArray) {
        // Without a channel the message is dropped.
        channel?.push(event, payload, 5_000L)
    }
}
