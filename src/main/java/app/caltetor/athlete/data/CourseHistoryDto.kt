/*
 * Pairs an optional course with its list of efforts, defaulting to null and an empty list.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class CourseHistoryDto(
    val course: CourseDto? = null,
    val efforts: List<CourseEffortDto> = emptyList(),
)
