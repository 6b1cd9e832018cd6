/*
 * Records a pick as a screen-value pair in shared Compose state.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.erg.ErgScreen

internal class ErgScreenPickListener(
    private val screen: ErgScreen,
    private val pickingState: MutableState<Pair<ErgScreen, Int>?>,
) : (Int) -> Unit {
    override fun invoke(v: Int) {
        // Overwrites any earlier pick and never sets it back to null.
        pickingState.value = screen to v
    }
}
