package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthLogSummaryDto

// Maps a history row index to the content type of its log summary.
class HistoryContentType(
  private val contentType: (StrengthLogSummaryDto) -> Any?,
  private val items: List<StrengthLogSummaryDto>,
) : (Int) -> Any? {
  /**
   * An out-of-range index throws; a null result comes only from contentType.
   */
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
