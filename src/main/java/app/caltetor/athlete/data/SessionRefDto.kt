/*
 * Refers to a session by a required id, with an optional name.
 */
package app.caltetor.athlete.data

data class SessionRefDto(
    val id: String,
    val name: String? = null,
)
