package app.caltetor.athlete.ui

import androidx.compose.ui.graphics.Color

/**
 * A series in a line chart.
 */
data class ChartSeries(
    val label: String,
    val color: Color,
    val values: List<Double>,
    val fill: Boolean = false,
)
