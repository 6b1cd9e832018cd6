package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.core.pm5.IntervalSummary

/** Item content for the intervals of a piece's summary. */
internal fun SummaryItemContent(
    items: List<IntervalSummary>,
    machine: String,
    weightKg: Double?,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    SummaryRow(items[index], machine, weightKg)
}
