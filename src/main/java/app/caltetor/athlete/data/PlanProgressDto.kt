package app.caltetor.athlete.data

/**
 * Plan adherence.
 */
data class PlanProgressDto(
    val total: Int = 0,
    val completed: Int = 0,
    val skipped: Int = 0,
    val pending: Int = 0,
    val other: Int = 0,
    val percent: Int = 0,
)
