/*
 * Plain data holder for a race reference; both id fields default to null, while distanceM, seconds
 * and on must always be supplied.
 */
package app.caltetor.athlete.data

data class RaceReferenceDto(
    val activityId: String? = null,
    val fitnessTestId: String? = null,
    val distanceM: Int,
    val seconds: Double,
    val on: String,
)
