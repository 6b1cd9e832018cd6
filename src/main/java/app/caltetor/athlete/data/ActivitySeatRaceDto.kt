package app.caltetor.athlete.data

/** A seat-race entry: the piece, boat and crew, with its elapsed time and GMT percentage. */
data class ActivitySeatRaceDto(
    val seatRaceId: String = "",
    val name: String = "",
    val eventDate: String? = null,
    val piece: Int = 0,
    val boat: String = "",
    val crew: List<String> = emptyList(),
    val elapsedMs: Long? = null,
    val gmtPercent: Double? = null,
)
