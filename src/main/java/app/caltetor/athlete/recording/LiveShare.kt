package app.caltetor.athlete.recording

import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveCoachMessageAck
import app.caltetor.proto.v1.LiveCrew
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import app.caltetor.proto.v1.LiveSummaryFrame
import app.caltetor.proto.v1.RecordingState
import app.caltetor.proto.v1.Timestamp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Live-share driver: joins the `session:{userId}` Phoenix channel, streams
 * binary protobuf sensor frames every [periodMillis], and forwards
 * recording-state, lap and coach-message-ack events. Coach messages and crew
 * updates received on the channel are exposed as flows.
 */
class LiveShare(
    private val socket: PhoenixSocket,
    private val scope: CoroutineScope,
    private val userId: suspend () -> String?,
    private val periodMillis: Long = 1_000L,
) {
    private var channel: PhoenixChannel? = null
    private var ticker: Job? = null
    private var announcedStart = false

    // Bumped by finish, so a begin still joining sees that it was finished meanwhile.
    private var session = 0

    // Join options from `begin`, used to build the join payload.
    private var join: LiveJoin = LiveJoin()

    /**
     * Whether followers may watch live. Changing it while sharing sends a
     * state event carrying the new value.
     */
    var followersLive: Boolean = false
        set(on) {
            if (on == field) return
            field = on
            send("state_event", LiveStateEvent.ADAPTER.encode(
                LiveStateEvent(followers_live = on)
            ))
        }

    /**
     * Coach messages decoded from the channel. Each one is acknowledged
     * separately through [ack].
     */
    private val _messages = MutableSharedFlow<LiveCoachMessage>(extraBufferCapacity = 16)
    val messages: SharedFlow<LiveCoachMessage> = _messages.asSharedFlow()

    /** Crew updates decoded from the channel. */
    private val _crew = MutableSharedFlow<LiveCrew>(extraBufferCapacity = 4)
    val crew: SharedFlow<LiveCrew> = _crew.asSharedFlow()

    /**
     * A second call is ignored only once a channel exists. The channel is assigned inside the
     * launched coroutine, after the user id and join return.
     */
    fun begin(join: LiveJoin, source: FrameSource) {
        if (channel != null) return
        this.join = join
        // The channel is still null here, so the setter's event push is skipped. The value reaches
        // the server through the join payload instead.
        this.followersLive = join.followersLive
        val mine = session
        scope.launch {
            // Without a user id, nothing is joined and no frames are ever sent.
            val me = userId() ?: return@launch
            socket.start(scope)
            val joined = socket.join(
                "session:$me",
                ::joinPayload,
            ) { msg ->
                if (!msg.binary) return@join // non-binary messages are ignored
                // Decode failures are dropped silently. tryEmit drops a message with no
                // collectors, or when a slow collector leaves the buffer full.
                when (msg.event) {
                    "coach_message" -> runCatching { LiveCoachMessage.ADAPTER.decode(msg.data) }
                        .onSuccess { _messages.tryEmit(it) }
                    "crew" -> runCatching { LiveCrew.ADAPTER.decode(msg.data) }
                        .onSuccess { _crew.tryEmit(it) }
                }
            }
            if (mine != session) {
                joined.leave()
                socket.stop()
                return@launch
            }
            channel = joined
            ticker = scope.launch {
                while (isActive) {
                    // The delay comes first, so the first frame goes out one period after joining.
                    // A null frame skips that tick.
                    delay(periodMillis)
                    source.next()?.let { sendFrame(it) }
                }
            }
        }
    }

    // The first frame is preceded by a "started" state event.
    private fun sendFrame(frame: LiveSensorFrame) {
        if (!announcedStart) {
            // This flag is never reset, so "started" is sent at most once per instance.
            announcedStart = true
            send("state_event", LiveStateEvent.ADAPTER.encode(
                stateEvent(RecordingState.RECORDING_STATE_STARTED)
            ))
        }
        send("sensor_frame", LiveSensorFrame.ADAPTER.encode(frame))
    }

    fun lap(event: LiveLapEvent) = send("lap_event", LiveLapEvent.ADAPTER.encode(event))

    /** Acknowledges a received coach message with the given state. */
    fun ack(message: LiveCoachMessage, state: CoachMessageAckState) {
        val now = Clock.System.now()
        send("coach_message_ack", LiveCoachMessageAck.ADAPTER.encode(
            LiveCoachMessageAck(
                message.id,
                state,
                Timestamp(now.epochSeconds, now.nanosecondsOfSecond),
                message.client_ref,
            )
        ))
    }

    /**
     * Pushes the last sensor frame and the summary (when given), then the
     * stopped state, leaves the channel and stops the socket.
     */
    fun finish(last: LiveSensorFrame?, summary: LiveSummaryFrame? = null) {
        val ch = channel ?: run { session++; return }
        // The ticker is cancelled and the channel cleared first, so later send calls and frames
        // stop. The final pushes go through ch directly.
        ticker?.cancel()
        channel = null
        scope.launch {
            // These pushes run in sequence in one coroutine, so the last frame and summary precede
            // "stopped", and leave comes after all three.
            last?.let { ch.push("sensor_frame", LiveSensorFrame.ADAPTER.encode(it), PUSH_TIMEOUT) }
            summary?.let { ch.push("summary_frame", LiveSummaryFrame.ADAPTER.encode(it), PUSH_TIMEOUT) }
            ch.push("state_event", LiveStateEvent.ADAPTER.encode(
                stateEvent(RecordingState.RECORDING_STATE_STOPPED)
            ), PUSH_TIMEOUT)
            ch.leave()
            socket.stop()
        }
    }

    /**
     * This still sends "stopped", just without a final frame or summary.
     */
    fun close() = finish(null, null)

    private fun send(event: String, payload: ByteArray) {
        val ch = channel ?: return
        scope.launch { ch.push(event, payload, PUSH_TIMEOUT) }
    }

    private fun joinPayload(): JsonObject = JsonObject(buildMap<String, JsonElement> {
        put("followers_live", JsonPrimitive(followersLive))
        put("share_position", JsonPrimitive(false))
        put("kind", JsonPrimitive(join.kind))
        // Tells the server this client receives coach messages.
        put("hears_coach_messages", JsonPrimitive(true))
        join.crewVisible?.let { put("crew_visible", JsonPrimitive(it)) }
        join.boatClass?.let { put("boat_class", JsonPrimitive(it)) }
        join.device?.let { put("device", JsonPrimitive(it)) }
        // Blank model names are omitted, like null ones.
        join.deviceModel?.ifBlank { null }?.let { put("device_model", JsonPrimitive(it)) }
        join.assignmentId?.let { put("assignment_id", JsonPrimitive(it)) }
    })

    private companion object {
        const val PUSH_TIMEOUT = 5_000L

        fun stateEvent(state: RecordingState): LiveStateEvent {
            val now = Clock.System.now()
            return LiveStateEvent(
                state,
                Timestamp(now.epochSeconds, now.nanosecondsOfSecond),
            )
        }
    }
}
