/*
 * Plain data holder for one plan summary; only id and name must be given, every other field has a
 * default.
 */
package app.caltetor.athlete.data

data class PlanSummaryDto(
    val id: String,
    val name: String,
    val description: String? = null,
    val sportType: String? = null,
    val weekCount: Int = 1,
    val startDay: Int = 1,
    val endDay: Int = 7,
    val weeklyTssTarget: Int? = null,
    val status: String? = null,
)
