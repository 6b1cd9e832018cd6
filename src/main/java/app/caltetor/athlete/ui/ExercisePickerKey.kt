package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CatalogExerciseDto

// Maps a picker row index to the key of its catalog exercise.
class ExercisePickerKey(
  private val key: (CatalogExerciseDto) -> Any,
  private val items: List<CatalogExerciseDto>,
) : (Int) -> Any {
  /**
   * Throws IndexOutOfBoundsException when index falls outside items.
   */
  override operator fun invoke(index: Int): Any = key(items[index])
}
