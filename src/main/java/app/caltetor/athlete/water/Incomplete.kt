package app.caltetor.athlete.water

/** A trace that was started but not finished. */
data class Incomplete(
    val ref: String,
    val startedAt: String?,
    val distance: Double,
)
