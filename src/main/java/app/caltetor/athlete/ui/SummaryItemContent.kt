package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.core.pm5.IntervalSummary

private class SummaryItemContent(
    private val items: List<*>,
    private val machine: String,
    private val weightKg: Double?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry of items must be an IntervalSummary, or this cast throws ClassCastException.
        val summary = items[index] as IntervalSummary
        SummaryRow(summary, machine, weightKg)
    }
}
