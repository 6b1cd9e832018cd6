package app.caltetor.athlete.ui

/** One lane of the race display. */
class Lane(
    val name: String,
    val gap: Double?,
    val pace: Double?,
    val rate: Int?,
    val finished: Boolean,
    val mine: Boolean = false,
)
