/*
 * Carries the values of an edited activity, with gear and equipment referenced only by id strings.
 */
package app.caltetor.athlete.data

data class ActivityEditDto(
    val name: String,
    val description: String,
    val sportType: String,
    val visibility: String,
    val gearIds: List<String>,
    val equipmentIds: List<String>
)
