package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CatalogExerciseDto

// Maps a picker row index to the content type of its catalog exercise.
class ExercisePickerContentType(
  private val contentType: (CatalogExerciseDto) -> Any?,
  private val items: List<CatalogExerciseDto>,
) : (Int) -> Any? {
  /**
   * Indexes items directly, so an out-of-range index throws rather than yielding null.
   */
  override operator fun invoke(index: Int): Any? = contentType(items[index])
}
