/*
 * Holds one activity's id with optional details; every field but the id defaults to null.
 */
package app.caltetor.athlete.data

data class ProfileActivityDto(
    val id: String,
    val sportType: String? = null,
    val subtype: String? = null,
    val name: String? = null,
    val startedAtLocal: String? = null,
    val duration: Double? = null,
    val distance: Double? = null,
)
