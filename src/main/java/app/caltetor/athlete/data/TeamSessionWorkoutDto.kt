/*
 * Holds one workout's id, optional name and status, which defaults to "pending".
 */
package app.caltetor.athlete.data

data class TeamSessionWorkoutDto(
    val id: String,
    val name: String? = null,
    val status: String = "pending",
)
