/*
 * Plain data holder for a goal, with no serialization annotation; id and title must be supplied,
 * while every other field is nullable and defaults to null.
 */
package app.caltetor.athlete.data

data class GoalDto(
    val id: String,
    val title: String,
    val description: String? = null,
    val goalType: String? = null,
    val sportType: String? = null,
    val targetDate: String? = null,
    val targetValue: Double? = null,
    val targetUnit: String? = null,
    val status: String? = null,
    val progressPercentage: Double? = null
)
