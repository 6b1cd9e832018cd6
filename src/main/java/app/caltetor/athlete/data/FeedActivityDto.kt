package app.caltetor.athlete.data

/** A feed activity with its author, kudos and comment counts. */
data class FeedActivityDto(
    val id: String,
    val sportType: String? = null,
    val subtype: String? = null,
    val name: String? = null,
    val startedAt: String? = null,
    val startedAtLocal: String? = null,
    val duration: Double? = null,
    val distance: Double? = null,
    val avgHeartrate: Double? = null,
    val avgPower: Double? = null,
    val tss: Double? = null,
    val user: UserBriefDto? = null,
    val kudosCount: Int = 0,
    val commentCount: Int = 0,
    val userHasKudosed: Boolean = false,
)
