package app.caltetor.core.push

/** Where a push or deep link leads inside the app. */
sealed class PushDestination {
    data class Workout(val id: String) : PushDestination()
    data class Activity(val id: String) : PushDestination()
    object Calendar : PushDestination()
    object WellnessCheckin : PushDestination()
    object MorningHrv : PushDestination()
    data class Sessions(val sessionId: String?) : PushDestination()
    data class Message(val roomId: String) : PushDestination()
    object FollowRequests : PushDestination()
    data class UserProfile(val id: String) : PushDestination()
    data class StrengthSession(val id: String) : PushDestination()
    object RacePredictions : PushDestination()
    object Notifications : PushDestination()

    companion object {
        /** The destination of an action URL (a path or a full link); null when the app has none. */
        fun from(url: String): PushDestination? {
            val path = url.normalizeLinkUrl()?.substringBefore('?') ?: return null
            val parts = path.split('/').filter { it.isNotEmpty() }
            val id = parts.getOrNull(1)
            return when (parts.firstOrNull()) {
                "workouts" -> id?.let(::Workout)
                "activities" -> id?.let(::Activity)
                "calendar" -> Calendar
                "wellness" -> when (id) {
                    "checkin" -> WellnessCheckin
                    "hrv" -> MorningHrv
                    else -> null
                }
                "sessions" -> Sessions(id)
                "messages" -> id?.let(::Message)
                "follow-requests" -> FollowRequests
                "users" -> id?.let(::UserProfile)
                "strength" -> id?.let(::StrengthSession)
                "race-predictions" -> RacePredictions
                "notifications" -> Notifications
                else -> null
            }
        }
    }
}
