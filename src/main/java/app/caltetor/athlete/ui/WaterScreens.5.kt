package app.caltetor.athlete.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.water.WaterMetric
import app.caltetor.athlete.water.WaterScreen
import app.caltetor.athlete.water.WaterScreenSetup

/** One page of the stroke coach pager: the map, or the data cells of [screens]`[page]`. */
@Composable
private fun PagerScope.StrokeCoachPage(
    page: Int,
    screens: List<WaterScreen>,
    latitudes: SnapshotStateList<Double>,
    longitudes: SnapshotStateList<Double>,
    api: AthleteApi,
    setup: WaterScreenSetup,
    data: WaterCellData,
    editing: Boolean,
    picking: MutableState<Pair<WaterScreen, Int>?>,
) {
    // page must lie within screens.indices; any other index throws.
    val screen = screens[page]
    if (screen == WaterScreen.MAP) {
        MapPage(latitudes, longitudes, api)
    } else {
        // remember(screen) keeps the same tap lambda across recompositions while screen is
        // unchanged, so DataPage is not handed a new callback on every pass.
        DataPage(
            screen,
            setup.cellsOf(screen),
            data,
            // In edit mode a tapped cell opens the metric picker for that slot.
            if (editing) remember(screen) { { slot: Int -> picking.value = screen to slot } } else null,
        )
    }
}

/** Puts [metric] into [slot] of [screen], reports the new setup and closes the picker. */
private fun pickCell(
    onSetupChange: (WaterScreenSetup) -> Unit,
    setup: WaterScreenSetup,
    screen: WaterScreen,
    slot: Int,
    picking: MutableState<Pair<WaterScreen, Int>?>,
    metric: WaterMetric,
) {
    onSetupChange(setup.withCell(screen, slot, metric))
    picking.value = null
}
