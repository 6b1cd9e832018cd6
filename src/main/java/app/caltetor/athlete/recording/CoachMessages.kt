package app.caltetor.athlete.recording

import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.CoachMessageKind
import app.caltetor.proto.v1.LiveCoachMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Routes coach messages beamed into a live session: receive → screen/speak → ack, and for
 * lap marks straight to [onLapMark].
 */
internal class CoachMessages(
    private val scope: CoroutineScope,
    private val link: MessageLink?,
    private val speaker: Speaker?,
    private val settings: () -> MessageSettings,
    private val elapsedSeconds: () -> Double,
    /** Receives lap marks instead of showing or speaking them. */
    private val onLapMark: suspend (LiveCoachMessage) -> Unit = {},
) {
    private val _overlay = MutableStateFlow<CoachBanner?>(null)

    /** The banner currently on screen, if any. */
    public val overlay: StateFlow<CoachBanner?> = _overlay.asStateFlow()

    private val _history = MutableStateFlow<List<HeardMessage>>(emptyList())

    /** This session's transcript, newest first. */
    public val history: StateFlow<List<HeardMessage>> = _history.asStateFlow()

    private val heard = mutableSetOf<String>() // de-dup redelivered messages by id

    /** Collect messages from [link] until the scope is cancelled; does nothing without a link. */
    public fun start(): Job = scope.launch {
        // Without a link the job completes at once.
        val link = link ?: return@launch
        link.messages.collect { message ->
            if (message.id.isNotEmpty() && !heard.add(message.id)) return@collect
            // Every new message, lap marks included, is acked as received before it is routed.
            link.ack(message, CoachMessageAckState.COACH_MESSAGE_ACK_STATE_RECEIVED)
            when (message.kind) {
                CoachMessageKind.COACH_MESSAGE_KIND_LAP_START,
                CoachMessageKind.COACH_MESSAGE_KIND_LAP_END,
                -> onLapMark(message)
                else -> say(link, message)
            }
        }
    }

    /** Clear the banner (athlete dismissed it). */
    public fun dismiss() {
        _overlay.value = null
    }

    private suspend fun say(link: MessageLink, m: LiveCoachMessage) {
        // The transcript gets every spoken-or-shown message, whatever the display mode.
        _history.update { listOf(HeardMessage(m.id, m.coach_name, m.body, elapsedSeconds())) + it }
        val mode = settings().mode
        // The newest message replaces the banner; when the mode doesn't show, an earlier banner
        // stays up.
        if (mode.shows) _overlay.value = CoachBanner(m.id, m.coach_name, m.body)
        if (!mode.speaks) return
        val speaker = this.speaker ?: return
        // A blank coach name gives just the body; otherwise "Name: body".
        val line = if (m.coach_name.isBlank()) m.body else "${m.coach_name}: ${m.body}"
        // Only acked as spoken when speak reports success.
        if (speaker.speak(line)) {
            link.ack(m, CoachMessageAckState.COACH_MESSAGE_ACK_STATE_SPOKEN)
        }
    }
}
