package app.caltetor.athlete.erg

import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.LegRelay
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ErgRaceSession {

    private val pm5 = Mutex()

    internal val _stage = MutableStateFlow<RaceStage>(RaceStage.Idle)

    private var field: List<CsafeRace.RacerStatus> = emptyList()

    private var laneMachines: LaneMachines? = null
    private val placed = mutableMapOf<String, Machine>()

    private var lane = 0
    private var relay: LegRelay? = null

    /**
     * Polls the active leg's machine every [every] ms, publishes the racing stage,
     * pushes samples and relays the field's status until the race ends or a
     * hand-over fails.
     */
    private suspend fun pollRelay(every: Long) {
        val r = relay ?: return
        val needs = laneMachines ?: return
        while (coroutineContext.isActive) {
            val machine = placed[needs.machines[r.leg]]
            // A failed or skipped poll just waits for the next tick.
            val sample = try {
                if (machine == null || machine.linkDown) null
                else pm5.withLock { r.poll() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (sample != null) {
                // Place and lane count carry over from the previous racing stage and start at zero
                // before the first one.
                val racing = _stage.value as? RaceStage.Racing
                _stage.value = RaceStage.Racing(
                    lane,
                    sample.sample,
                    racing?.place ?: 0,
                    racing?.lanes ?: 0,
                    sample.leg,
                    needs.legs.size,
                    needs.machines[sample.leg],
                )
                push("sample", raceSample(sample.sample, sample.leg).encode())

                // Snapshot so the emptiness check and the status call see the same list.
                val others = field
                if (others.isNotEmpty()) {
                    guarded("status") { pm5.withLock { r.status(others) } }
                }

                // A false start is checked before finishing and ends polling without calling
                // finish.
                if (sample.sample.falseStart) {
                    _stage.value = RaceStage.FalseStart
                    return
                }
                if (sample.sample.finished) {
                    finish(false)
                    return
                }
                if (sample.legDone) {
                    // A failed hand-over stops polling; a successful one makes the next tick poll
                    // the new leg's machine.
                    if (!handOver(r, needs)) return
                }
            }
            delay(every)
        }
    }

}
