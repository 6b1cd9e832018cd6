// Stand-in: not the real live-session server. It listens on PhoenixStandIn's `/api/socket` to each
// athlete's live channel `session:{userId}`: it keeps the state events, sensor frames and coach-message
// acks the app pushes, and [coach] sends a coach's message down that channel. Each athlete's latest
// frame is their boat, and every live athlete is sent the crew of the others' boats ([row]): a boat shows
// finished once its summary or stop came, and an athlete who joined with crew_visible false is not shown.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveCoachMessageAck
import app.caltetor.proto.v1.LiveCrew
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import app.caltetor.proto.v1.RecordingState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

class LiveStandIn(private val socket: PhoenixStandIn, private val firstName: (userId: String) -> String = { "" }) {
    /** What one athlete's channel heard, in order. */
    class Heard {
        val states = CopyOnWriteArrayList<LiveStateEvent>()
        val frames = CopyOnWriteArrayList<LiveSensorFrame>()
        val acks = CopyOnWriteArrayList<LiveCoachMessageAck>()
    }

    /** By user id. */
    val sessions = ConcurrentHashMap<String, Heard>()

    /** Each athlete's latest boat, by user id. */
    val boats = ConcurrentHashMap<String, LiveCrew.Boat>()

    /** Athletes whose piece has ended. */
    private val finished = ConcurrentHashMap.newKeySet<String>()

    init {
        socket.onPush = { _, topic, event, payload ->
            if (topic.startsWith("session:")) {
                val id = topic.removePrefix("session:")
                val heard = sessions.getOrPut(id) { Heard() }
                when (event) {
                    "state_event" -> LiveStateEvent.ADAPTER.decode(payload).let {
                        heard.states += it
                        if (it.state == RecordingState.RECORDING_STATE_STARTED) finished -= id
                        if (it.state == RecordingState.RECORDING_STATE_STOPPED) finish(id)
                    }
                    "summary_frame" -> finish(id)
                    "sensor_frame" -> LiveSensorFrame.ADAPTER.decode(payload).let {
                        heard.frames += it
                        row(id, firstName(id), it)
                    }
                    "coach_message_ack" -> heard.acks += LiveCoachMessageAck.ADAPTER.decode(payload)
                }
            }
        }
    }

    suspend fun coach(userId: String, message: LiveCoachMessage) = socket.broadcast("session:$userId", "coach_message", message.encode())

    /** [userId] ([name]) rowed as [frame]: their boat is kept and each live athlete gets the others' boats. */
    suspend fun row(userId: String, name: String, frame: LiveSensorFrame) {
        // A boat on the water sends its piece and speed in the piece_* and speed_ms fields.
        val water = frame.speed_ms > 0f || frame.piece_distance_m > 0f
        boats[userId] = LiveCrew.Boat(
            userId, name.ifEmpty { boats[userId]?.first_name.orEmpty() },
            if (water) frame.piece_index else frame.interval_index, if (water) frame.piece_elapsed_seconds else frame.interval_elapsed_seconds,
            if (water) frame.piece_distance_m else frame.interval_distance_meters, if (water) frame.speed_ms else frame.instant_speed_mps,
            frame.stroke_rate, if (water) frame.piece_rest else frame.resting, userId in finished,
        )
        crew()
    }

    private suspend fun finish(userId: String) {
        finished += userId
        boats.computeIfPresent(userId) { _, boat -> boat.copy(finished = true) } ?: return
        crew()
    }

    /** Each live athlete gets the boats of the others who let their crew see them. */
    private suspend fun crew() {
        val shown = boats.filterKeys { socket.joinPayloads["session:$it"]?.get("crew_visible")?.jsonPrimitive?.booleanOrNull != false }
        for (id in sessions.keys) socket.broadcast("session:$id", "crew", LiveCrew(shown.filterKeys { it != id }.values.toList()).encode())
    }
}
