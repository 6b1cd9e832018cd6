package app.caltetor.athlete.data

/** One row of a planned-set scheme. */
data class PlannedSetDto(
    val setType: String,
    val reps: Int? = null,
    val amrap: Boolean = false,
    val percent: Int? = null,
    val weightKg: Double? = null,
)
