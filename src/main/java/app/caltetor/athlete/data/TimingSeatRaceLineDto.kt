/*
 * Holds one named seat-race result line, with place and of defaulting to 0.
 */
package app.caltetor.athlete.data

data class TimingSeatRaceLineDto(
    val seatRaceId: String,
    val name: String,
    val place: Int = 0,
    val of: Int = 0,
)
