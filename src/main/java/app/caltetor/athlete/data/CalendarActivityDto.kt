/*
 * Carries one calendar activity; only id is required, and every other field defaults to null.
 */
package app.caltetor.athlete.data

data class CalendarActivityDto(
    val id: String,
    val date: String? = null,
    val sportType: String? = null,
    val subtype: String? = null,
    val name: String? = null,
    val duration: Double? = null,
    val distance: Double? = null,
    val calories: Int? = null,
    val tss: Double? = null
)
