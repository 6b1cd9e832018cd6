package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.SaveLogResult

/** Result of finishing a workout — saved to the server, queued for later, or refused. */
sealed interface FinishOutcome {
    /** The log was saved; carries the server's result. */
    data class Saved(val log: SaveLogResult) : FinishOutcome

    /** The log was queued for later. */
    data object Queued : FinishOutcome

    /** The server refused the log; [code] tells why. */
    data class Refused(val code: String) : FinishOutcome
}
