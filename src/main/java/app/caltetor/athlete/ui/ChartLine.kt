package app.caltetor.athlete.ui

import androidx.compose.ui.graphics.Color
import app.caltetor.athlete.erg.ChartSeries
import app.caltetor.core.pm5.RecordedStroke

/** One plotted trace: its series, label, color and how a stroke maps to
 *  a value. */
internal class ChartLine(
    val series: ChartSeries,
    val label: String,
    val color: Color,
    /** The plotted value of one stroke. */
    val values: (RecordedStroke) -> Double,
    /** Pace-like series: smaller is better, so the axis inverts. */
    val invert: Boolean,
    /** Floor for the padded vertical extent so a perfectly flat line still
     *  gets a band instead of hugging one edge. */
    val minSpan: Double,
)
