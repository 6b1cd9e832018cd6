/*
 * Describes one catalog exercise by name; omitted details default to null, and earlier sets
 * default to empty.
 */
package app.caltetor.athlete.data

data class CatalogExerciseDto(
  val name: String,
  val category: String? = null,
  val equipment: String? = null,
  val previousSets: List<PreviousSetDto> = emptyList(),
  val best: ExerciseBestDto? = null
)
