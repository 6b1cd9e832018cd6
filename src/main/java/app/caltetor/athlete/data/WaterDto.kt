/*
 * Holds water readings in which every field defaults to null, so any of them may be absent.
 */
package app.caltetor.athlete.data

data class WaterDto(
  val valueCm: Double? = null,
  val change24h: Int? = null,
  val direction: String? = null,
  val station: String? = null,
  val body: String? = null,
  val hw1: Double? = null,
  val hw2: Double? = null,
)
