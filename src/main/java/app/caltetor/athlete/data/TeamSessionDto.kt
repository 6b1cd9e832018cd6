package app.caltetor.athlete.data

/** A team session as seen by the athlete. */
data class TeamSessionDto(
    val id: String,
    val title: String,
    val sessionType: String? = null,
    val date: String,
    val startTime: String? = null,
    val endTime: String? = null,
    val location: String? = null,
    val status: String? = null,
    val coach: SessionCoachDto? = null,
    val group: SessionRefDto? = null,
    val crew: SessionRefDto? = null,
    /** The athlete's own response to the session. */
    val myResponse: String? = null,
    /** The athlete's own attendance. */
    val myAttendance: String? = null,
    val responsesOpen: Boolean = false,
    val attendanceCount: Int = 0,
    val goingCount: Int = 0,
    val myWorkouts: List<TeamSessionWorkoutDto> = emptyList(),
    val myAbsenceReason: String? = null,
    val answerDeadline: String? = null,
    val answerState: String? = null,
    val myChangeRequest: ChangeRequestDto? = null,
    val attendanceLimit: Int = 0,
    /** Position on the waiting list, 0 when not waiting. */
    val myWaitingPosition: Int = 0,
    val waitingCount: Int = 0,
) {
    /**
     * Exact match only: a null or any other answerState leaves this false, so canAnswer then
     * depends on responsesOpen alone.
     */
    val requestsOnly: Boolean get() = answerState == "requests_only"
    /**
     * Any position above 0 counts as waiting; 0 or a negative value does not, which blocks the
     * requests-only decline in canAnswer.
     */
    fun isWaiting(): Boolean = myWaitingPosition > 0

    /** Answerable while responses are open, or, in requests-only mode, to decline
     *  while on the waiting list. */
    fun canAnswer(status: String): Boolean =
        responsesOpen || (requestsOnly && isWaiting() && status == "declined")
}
