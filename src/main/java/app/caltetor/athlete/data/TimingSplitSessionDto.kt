/*
 * Session record with required id, name and eventDate; sport type, test type and distance default
 * to null.
 */
package app.caltetor.athlete.data

data class TimingSplitSessionDto(
    val id: String,
    val name: String,
    val eventDate: String,
    val sportType: String? = null,
    val testType: String? = null,
    val distanceM: Int? = null
)
