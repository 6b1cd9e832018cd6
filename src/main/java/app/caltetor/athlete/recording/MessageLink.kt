package app.caltetor.athlete.recording

import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.LiveCoachMessage
import kotlinx.coroutines.flow.SharedFlow

/**
 * The link to the coach's live messaging.
 */
interface MessageLink {
    /** The live messages from the coach. */
    val messages: SharedFlow<LiveCoachMessage>

    /** Reports [state] for [message]. */
    fun ack(message: LiveCoachMessage, state: CoachMessageAckState)
}
