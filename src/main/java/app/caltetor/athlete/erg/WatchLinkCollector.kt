package app.caltetor.athlete.erg

import com.juul.kable.State

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Tries to regain a machine whose link drops, unless it is already marked lost or the race
 * has finished or failed.
 */
internal class WatchLinkCollector(
    private val s: ErgRaceSession,
    private val m: ErgRaceSession.Machine,
    private val link: StateFlow<State>,
) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        // Only Disconnected triggers regain; other states, a lost machine or a finished or failed
        // race leave it alone.
        if (value is State.Disconnected && !m.lost && s._stage.value !is RaceStage.Finished && s._stage.value !is RaceStage.Failed) s.regain(m, link)
    }
}
