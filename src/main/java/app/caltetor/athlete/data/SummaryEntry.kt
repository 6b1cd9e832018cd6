/*
 * Describes one summary row keyed by its period start, mapping snake_case serialized names onto
 * camelCase properties.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Counts are typed as Double, and every numeric field defaults to 0.0 when absent, so a missing
 * value reads the same as a zero total.
 */
@Serializable
data class SummaryEntry(
    @SerialName("period_start")
    val periodStart: String? = null,
    @SerialName("activity_count")
    val activityCount: Double = 0.0,
    @SerialName("total_distance")
    val totalDistance: Double = 0.0,
    @SerialName("total_duration")
    val totalDuration: Double = 0.0,
    @SerialName("total_tss")
    val totalTss: Double = 0.0,
    @SerialName("days_with_activities")
    val daysWithActivities: Double = 0.0
)
