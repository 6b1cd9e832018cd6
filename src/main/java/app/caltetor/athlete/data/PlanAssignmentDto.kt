/*
 * Carries one plan assignment: start date, status, plan summary, optional coach, notes and
 * progress, with currentWeek defaulting to zero.
 */
package app.caltetor.athlete.data

data class PlanAssignmentDto(
    val id: String,
    val startDate: String,
    val status: String,
    val notes: String? = null,
    val plan: PlanSummaryDto,
    val coach: PlanCoachDto? = null,
    val currentWeek: Int = 0,
    val progress: PlanProgressDto? = null,
)
