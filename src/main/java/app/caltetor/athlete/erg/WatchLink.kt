package app.caltetor.athlete.erg

import com.juul.kable.State

import kotlinx.coroutines.flow.StateFlow

/**
 * Watches the connection state of machine [m] for as long as the session runs.
 */
internal suspend fun ErgRaceSession.watchLink(link: StateFlow<State>, m: ErgRaceSession.Machine) {
    // Collecting a StateFlow never completes, so this suspends until cancelled.
    link.collect(WatchLinkCollector(this, m, link))
}
