/*
 * Holds one plan assignment with its plan; coach and progress default to null, and currentWeek to
 * zero.
 */
package app.caltetor.athlete.data

data class PlanAssignmentDetailDto(
    val id: String,
    val startDate: String,
    val status: String,
    val plan: PlanDetailDto,
    val coach: PlanCoachDto? = null,
    val currentWeek: Int = 0,
    val progress: PlanProgressDto? = null
)
