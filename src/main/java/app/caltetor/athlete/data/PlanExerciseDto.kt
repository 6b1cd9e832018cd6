package app.caltetor.athlete.data

/**
 * Only name is required; every other field defaults to null, zero drops or no warmups, so an
 * exercise built from just a name is valid.
 */
data class PlanExerciseDto(
    val name: String,
    val sets: Int? = null,
    val repRangeMin: Int? = null,
    val repRangeMax: Int? = null,
    val durationSeconds: Int? = null,
    val restSeconds: Int? = null,
    val rpe: Double? = null,
    val rpeMax: Double? = null,
    val notes: String? = null,
    val suggestedLoad: SuggestedLoadDto? = null,
    val warmups: List<WarmupSetDto> = emptyList(),
    val warmupRestSeconds: Int? = null,
    val drops: Int = 0,
    val dropsAfter: String? = null,
    // ── Drop-set parameters. ───────────
    // The % the load drops to per drop.
    val dropPercent: Int? = null,
    // The reps per drop.
    val dropReps: Int? = null,
    // Optional free-text superset group id.
    val supersetGroup: String? = null
)
