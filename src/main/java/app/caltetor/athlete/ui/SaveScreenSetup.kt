package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Persist the user's rearranged monitor screens. */
internal suspend fun saveScreenSetup(screens: ErgScreenStore, next: ErgScreenSetup) {
    // Must run in a coroutine, because this function is suspend.
    screens.save(next)
}

/** Shows [next] at once and persists it on [scope]. */
internal fun save(scope: CoroutineScope, setupState: MutableState<ErgScreenSetup>, store: ErgScreenStore, next: ErgScreenSetup) {
    setupState.value = next
    scope.launch { saveScreenSetup(store, next) }
}
