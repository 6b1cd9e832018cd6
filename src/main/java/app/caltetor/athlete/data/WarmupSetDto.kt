/*
 * Describes one warm-up set as a percentage and a rep count.
 */
package app.caltetor.athlete.data

data class WarmupSetDto(
  val percent: Int,
  val reps: Int,
)
