package app.caltetor.athlete.data

/** A suggested load for an exercise entry. */
data class SuggestedLoadDto(
    val weightKg: Double,
    val incrementKg: Double? = null,
    val adjusted: Boolean = false,
    val previous: SuggestedLoadSourceDto? = null,
    val approximate: Boolean = false,
    val fromRecord: Boolean = false,
)
