package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ChartSeries
import app.caltetor.athlete.erg.ErgChartStore

/** Persist the activated chart-series set for one layout. */
internal suspend fun saveChartLayout(
    chartStore: ErgChartStore,
    layout: String,
    next: Set<ChartSeries>,
) {
    // Passes the layout name and the series set to the store unchanged.
    chartStore.save(layout, next)
}
