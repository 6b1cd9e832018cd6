/*
 * Immutable crew record in which id, name and boat class are all required.
 */
package app.caltetor.athlete.data

data class TimingSplitCrewDto(
    val id: String,
    val name: String,
    val boatClass: String
)
