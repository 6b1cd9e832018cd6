/*
 * Wraps one decoded list of activity summaries with optional paging and metadata.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

/**
 * Only data must be present; pagination may be null and meta takes ActivitiesMetaDto defaults.
 */
@Serializable
data class ActivitiesResponse(
    val data: List<ActivitySummaryDto>,
    val pagination: ActivitiesPaginationDto? = null,
    val meta: ActivitiesMetaDto = ActivitiesMetaDto()
)
