/*
 * Groups optional weather, its label and water data, each defaulting to null when absent.
 */
package app.caltetor.athlete.data

data class ConditionsDto(
  val weather: WeatherDto? = null,
  val weatherLabel: String? = null,
  val water: WaterDto? = null
)
