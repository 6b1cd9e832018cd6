/*
 * Holds a coach's id and names, each optional and defaulting to null.
 */
package app.caltetor.athlete.data

data class SessionCoachDto(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)
