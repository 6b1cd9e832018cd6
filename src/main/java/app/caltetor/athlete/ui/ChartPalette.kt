package app.caltetor.athlete.ui

import androidx.compose.ui.graphics.Color

/** Line colors of the chart metrics. */
internal object ChartPalette {
    /**
     * ARGB values; the leading FF makes every line fully opaque.
     */
    val pace = Color(0xFF4D8AFF)
    val rate = Color(0xFFF59E0B)
    val heartRate = Color(0xFFEF4444)
    val watts = Color(0xFF8B5CF6)
}
