package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.SaveLogResult

/** An inbound session outcome: a refused command, a saved log, or the session's end. */
sealed interface StrengthSessionEvent {
    /** A command was refused with [code]. */
    data class Refused(val sessionId: String, val code: String) : StrengthSessionEvent

    /** The session ended; [how] tells how it ended. */
    data class Gone(
        val sessionId: String,
        val how: String,
        val here: Boolean = false,
    ) : StrengthSessionEvent

    /** A log was saved; [log] is the save result. */
    data class Saved(val sessionId: String, val log: SaveLogResult) : StrengthSessionEvent
}
