/*
 * Holds paging figures decoded from JSON whose keys use snake_case names.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to page 1 of 1 with zero counts.
 */
@Serializable
data class ActivitiesPaginationDto(
    val page: Int = 1,
    @SerialName("per_page") val perPage: Int = 0,
    @SerialName("total_count") val totalCount: Int = 0,
    @SerialName("total_pages") val totalPages: Int = 1
)
