package app.caltetor.athlete.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caltetor.core.domain.Formats
import kotlin.math.roundToInt

/**
 * A chart cursor: a fraction (0..1) along [elapsed]. `null` = nothing selected.
 */
class ChartSelection(private val elapsed: List<Int> = emptyList()) {
    var fraction by mutableStateOf<Float?>(null)

    /** Formatted elapsed time of the selected mark, or null when nothing is selected. */
    val timeLabel: String?
        get() {
            val f = fraction ?: return null
            // With an empty list, coerceIn(0, -1) would throw.
            if (elapsed.isEmpty()) return null
            // Picks the nearest mark: with 5 marks, 0.6 gives 2.4, so index 2. Coercing clamps
            // fractions outside 0..1.
            val i = (f * (elapsed.size - 1)).roundToInt().coerceIn(0, elapsed.size - 1)
            return Formats.duration(elapsed[i])
        }
}
