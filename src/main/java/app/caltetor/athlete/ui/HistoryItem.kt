package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.athlete.data.StrengthLogSummaryDto

// One history card per strength log summary.
class HistoryItem(private val items: List<StrengthLogSummaryDto>) {
  /**
   * Each index renders exactly one HistoryCard; an out-of-range index throws.
   */
  @Composable
  fun LazyItemScope.Content(index: Int) = HistoryCard(items[index])
}
