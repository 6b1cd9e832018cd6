/*
 * Holds one race-time prediction for a discipline, boat class and distance in metres; the second
 * counts are whole numbers and may be null.
 */
package app.caltetor.athlete.data

data class RacePredictionDto(
    val discipline: String,
    val boatClass: String = "",
    val distanceM: Int,
    val main: Boolean = false,
    val predictedSeconds: Int? = null,
    val source: String? = null,
    val trendSeconds: Int? = null,
    val reference: RaceReferenceDto? = null,
)
