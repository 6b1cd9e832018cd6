package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single effort on a course. Fields that may be missing from the
 * payload are nullable or fall back to their defaults.
 */
@Serializable
data class CourseEffortDto(
    val id: String,
    @SerialName("course_id") val courseId: String,
    @SerialName("course_name") val courseName: String? = null,
    @SerialName("activity_id") val activityId: String,
    @SerialName("activity_name") val activityName: String? = null,
    @SerialName("athlete_name") val athleteName: String? = null,
    @SerialName("started_at") val startedAt: String? = null,

    @SerialName("elapsed_s") val elapsedS: Double,
    @SerialName("distance_m") val distanceM: Double = 0.0,
    @SerialName("split_500_s") val split500S: Double? = null,
    @SerialName("pace_s_per_km") val paceSPerKm: Double? = null,
    @SerialName("speed_ms") val speedMs: Double? = null,
    @SerialName("stroke_rate") val strokeRate: Double? = null,

    @SerialName("avg_heartrate") val avgHeartrate: Int? = null,
    @SerialName("max_heartrate") val maxHeartrate: Int? = null,
    @SerialName("avg_power") val avgPower: Int? = null,

    val piece: Boolean = false,
    @SerialName("is_pr") val isPr: Boolean = false,
    @SerialName("boat_class") val boatClass: String? = null,
    @SerialName("wind_along_ms") val windAlongMs: Double? = null,

    val rank: Int? = null,
    @SerialName("gap_to_best_s") val gapToBestS: Double? = null,
    @SerialName("gap_to_previous_s") val gapToPreviousS: Double? = null,
)
