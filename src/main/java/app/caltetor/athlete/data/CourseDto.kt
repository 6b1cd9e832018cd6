package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire model for a course in its raw server shape.
 *
 * Pure data: JVM/unit-testable with no Android runtime.
 */
@Serializable
data class CourseDto(
    val id: String,
    val name: String,
    val description: String? = null,
    @SerialName("sport_type") val sportType: String? = null,
    @SerialName("distance_m") val distanceM: Double = 0.0,
    val visibility: String = "private",
    // Club courses carry an organization; null for a personal course.
    @SerialName("organization_name") val organizationName: String? = null,
    // Creator name, when the server sends one.
    @SerialName("owner_name") val ownerName: String? = null,
    // Reverse counterpart id when this course has one opposite it.
    @SerialName("reverse_id") val reverseId: String? = null,
    // Bookmark flag shipped with the list.
    val starred: Boolean = false,
    @SerialName("my_effort_count") val myEffortCount: Int = 0,
    @SerialName("my_best_s") val myBestS: Double? = null,
) {
    /** Club-vs-personal split, derived from the org link, never from
     *  visibility. */
    val isClubCourse: Boolean get() = organizationName != null
}
