/*
 * Hands save the setup returned by reset for one erg screen, working from the setup captured at
 * construction.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore

import kotlinx.coroutines.CoroutineScope

/**
 * Works from the captured current rather than reading setupState.value.
 */
internal class ResetErgScreenAction(
    private val current: ErgScreenSetup,
    private val screen: ErgScreen,
    private val scope: CoroutineScope,
    private val setupState: MutableState<ErgScreenSetup>,
    private val store: ErgScreenStore,
) : () -> Unit {
    override fun invoke() = save(scope, setupState, store, current.reset(screen))
}
