/*
 * Immutable record of one timed split where only id and elapsedMs are required, and every other
 * field defaults to null, "private" or false.
 */
package app.caltetor.athlete.data

data class TimingSplitDto(
    val id: String,
    val elapsedMs: Long,
    val seatPosition: String? = null,
    val label: String? = null,
    val note: String? = null,
    val visibility: String = "private",
    val promoted: Boolean = false,
    val crew: TimingSplitCrewDto? = null,
    val session: TimingSplitSessionDto? = null,
    val gmt: GmtDto? = null,
    val seatRace: TimingSeatRaceLineDto? = null
)
