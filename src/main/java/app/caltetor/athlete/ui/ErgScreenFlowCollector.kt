package app.caltetor.athlete.ui

import androidx.compose.runtime.State
import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.erg.ErgScreenSetup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the screen at each emitted index and hands the resulting setup to the
 * current setup callback. Indices with no screen are ignored.
 */
internal class ErgScreenFlowCollector(
    private val screens: List<ErgScreen>,
    private val currentOnSetup: State<(ErgScreenSetup) -> Unit>,
    private val currentSetup: State<ErgScreenSetup>,
) : FlowCollector<Int> {
    /**
     * Reads both State values at each emission, so the latest callback and setup apply; negative
     * or out-of-range indices do nothing.
     */
    override suspend fun emit(value: Int) {
        screens.getOrNull(value)?.let { screen ->
            currentOnSetup.value(currentSetup.value.opened(screen))
        }
    }
}
