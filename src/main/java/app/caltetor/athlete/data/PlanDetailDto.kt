/*
 * Describes a plan and its workouts; only id and name lack defaults, with weekCount defaulting to
 * 1 and days spanning 1 to 7.
 */
package app.caltetor.athlete.data

data class PlanDetailDto(
    val id: String,
    val name: String,
    val description: String? = null,
    val sportType: String? = null,
    val weekCount: Int = 1,
    val startDay: Int = 1,
    val endDay: Int = 7,
    val weeklyTssTarget: Int? = null,
    val status: String? = null,
    val workouts: List<PlanWorkoutDto> = emptyList(),
)
