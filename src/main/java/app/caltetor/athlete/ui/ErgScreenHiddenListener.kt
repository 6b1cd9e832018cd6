/*
 * Maps a visibility toggle for one erg screen to save, passing a setup derived from the captured
 * one.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore

import kotlinx.coroutines.CoroutineScope

internal class ErgScreenHiddenListener(
    private val current: ErgScreenSetup,
    private val screen: ErgScreen,
    private val scope: CoroutineScope,
    private val setupState: MutableState<ErgScreenSetup>,
    private val store: ErgScreenStore,
) : (Boolean) -> Unit {
    /**
     * Visibility is inverted into the hidden flag: visible true passes hidden false.
     */
    override fun invoke(visible: Boolean) = save(
        scope, setupState, store, current.withHidden(screen, !visible)
    )
}
