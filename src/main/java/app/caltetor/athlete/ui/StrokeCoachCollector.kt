package app.caltetor.athlete.ui

import androidx.compose.runtime.State
import app.caltetor.athlete.water.WaterScreen
import app.caltetor.athlete.water.WaterScreenSetup
import kotlinx.coroutines.flow.FlowCollector

/** Opens the screen at each emitted index in the current setup and passes the result on. */
internal class StrokeCoachCollector(
    private val screens: List<WaterScreen>,
    private val currentOnSetup: State<(WaterScreenSetup) -> Unit>,
    private val currentSetup: State<WaterScreenSetup>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Indexes outside screens are ignored. Setup and callback are read at emit time, so the
        // latest values apply.
        screens.getOrNull(value)?.let { currentOnSetup.value(currentSetup.value.opened(it)) }
    }
}
