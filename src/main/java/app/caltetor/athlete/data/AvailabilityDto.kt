/*
 * One availability entry: id, date, status, and optional reason, notes and time window.
 */
package app.caltetor.athlete.data

data class AvailabilityDto(
    val id: String,
    val date: String,
    val status: String,
    val reason: String? = null,
    val notes: String? = null,
    val timeFrom: String? = null,
    val timeTo: String? = null
)
