/*
 * A plain holder without @Serializable that pairs a coach's message with elapsed seconds.
 */
package app.caltetor.athlete.data

data class ActivityCoachMessageDto(
    val elapsedSeconds: Double = 0.0,
    val coachName: String = "",
    val body: String = ""
)
