/*
 * Holds a coach's id and name parts, each nullable and defaulting to null.
 */
package app.caltetor.athlete.data

data class PlanCoachDto(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)
