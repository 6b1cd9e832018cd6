/*
 * Holds one scheduled workout in serialized form: its date and optional start time, its place
 * within a session group, completion state, planned targets, feedback flag, any reschedule request
 * and optional adherence details; dates and times stay as plain strings.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkoutSummaryDto(
    val id: String,
    val kind: String = "assignment",
    @SerialName("scheduled_date") val scheduledDate: String,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("session_group_id") val sessionGroupId: String? = null,
    @SerialName("session_order") val sessionOrder: Int? = null,
    val status: String,
    @SerialName("completed_at") val completedAt: String? = null,
    @SerialName("completed_activity_id") val completedActivityId: String? = null,
    val name: String? = null,
    @SerialName("workout_type") val workoutType: String? = null,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("target_duration") val targetDuration: Int? = null,
    @SerialName("target_distance") val targetDistance: Double? = null,
    @SerialName("target_tss") val targetTss: Double? = null,
    @SerialName("target_elevation_gain_m") val targetElevationGainM: Int? = null,
    @SerialName("target_gradient_percent") val targetGradientPercent: Double? = null,
    @SerialName("target_carbs_g_per_hour") val targetCarbsGPerHour: Int? = null,
    @SerialName("has_feedback") val hasFeedback: Boolean = false,
    @SerialName("requested_date") val requestedDate: String? = null,
    @SerialName("reschedule_requested_at") val rescheduleRequestedAt: String? = null,
    @SerialName("reschedule_note") val rescheduleNote: String? = null,
    val adherence: AdherenceDto? = null,
)
