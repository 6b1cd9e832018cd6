package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore

/** Persist the user's rearranged monitor screens. */
internal suspend fun saveScreenSetup(screens: ErgScreenStore, next: ErgScreenSetup) {
    // Must run in a coroutine, because this function is suspend.
    screens.save(next)
}
