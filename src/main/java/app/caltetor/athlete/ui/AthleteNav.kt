package app.caltetor.athlete.ui

/**
 * Cross-surface navigation requests.
 */
sealed interface AthleteNav {
    /** Open the activity with this id. */
    data class OpenActivity(
        val id: String,
    ) : AthleteNav

    /** Open a logged strength session. */
    data class OpenStrengthSession(
        val sessionId: String,
    ) : AthleteNav

    /** Open the workout with this id. */
    data class OpenWorkout(
        val id: String,
    ) : AthleteNav

    /** Open the calendar. */
    data object OpenCalendar : AthleteNav

    /** Open the check-in. */
    data object OpenCheckin : AthleteNav

    /** Open the race predictions screen */
    data object OpenRacePredictions : AthleteNav

    /** Open the morning HRV screen. */
    data object OpenMorningHrv : AthleteNav

    /** Open the notifications. */
    data object OpenNotifications : AthleteNav

    /** Open the follow requests. */
    data object OpenFollowRequests : AthleteNav

    /** Open the profile of the user with this id. */
    data class OpenProfile(
        val userId: String,
    ) : AthleteNav

    /** Open the messages of the room with this id. */
    data class OpenMessages(
        val roomId: String,
    ) : AthleteNav

    /** Open the team sessions. */
    data object OpenTeamSessions : AthleteNav

    /** Open the erg race with this join code. */
    data class OpenErgRace(
        val code: String,
    ) : AthleteNav
}
