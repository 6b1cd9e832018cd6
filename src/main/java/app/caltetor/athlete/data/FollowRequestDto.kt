package app.caltetor.athlete.data

/** A pending inbound follow request. */
data class FollowRequestDto(
    val user: UserBriefDto? = null,
    val requestedAt: String? = null,
)
