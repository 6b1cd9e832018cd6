/*
 * Describes one interval; every field defaults to null, with duration held as seconds or meters,
 * plus an optional nested IntervalTargetsDto.
 */
package app.caltetor.athlete.data

data class IntervalDto(
    val type: String? = null,
    val durationType: String? = null, val durationSeconds: Int? = null, val durationMeters: Double? = null,
    val targetType: String? = null, val targetValue: Double? = null, val notes: String? = null,
    val targets: IntervalTargetsDto? = null
)
