package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthLogSummaryDto

// Maps a history row index to the key of its log summary.
class HistoryKey(
  private val key: (StrengthLogSummaryDto) -> Any,
  private val items: List<StrengthLogSummaryDto>,
) : (Int) -> Any {
  /**
   * Throws IndexOutOfBoundsException when index falls outside items.
   */
  override operator fun invoke(index: Int): Any = key(items[index])
}
