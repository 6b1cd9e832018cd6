/*
 * Holds the fields for creating or updating a goal; only title and goalType are required, and
 * every other field defaults to null.
 */
package app.caltetor.athlete.data

data class GoalRequest(
    val title: String,
    val goalType: String,
    val sportType: String? = null,
    val description: String? = null,
    val targetDate: String? = null,
    val targetValue: Double? = null,
    val targetUnit: String? = null,
    val status: String? = null,
)
