/*
 * Wraps a prediction list with two day-window lengths; by default the list is empty and the
 * windows are 180 and 42.
 */
package app.caltetor.athlete.data

data class RacePredictionsDto(
    val windowDays: Int = 180,
    val heartRateWindowDays: Int = 42,
    val predictions: List<RacePredictionDto> = emptyList(),
)
