// Stand-in: not the real live-session server. It listens on PhoenixStandIn's `/api/socket` to each
// athlete's live channel `session:{userId}`: it keeps the state events, sensor frames and coach-message
// acks the app pushes, and [coach] sends a coach's message down that channel. Each athlete's latest
// frame is their boat, and every live athlete is sent the crew of the others' boats ([row]).
package app.caltetor.stubs.server

import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveCoachMessageAck
import app.caltetor.proto.v1.LiveCrew
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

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

    init {
        socket.onPush = { _, topic, event, payload ->
            if (topic.startsWith("session:")) {
                val heard = sessions.getOrPut(topic.removePrefix("session:")) { Heard() }
                when (event) {
                    "state_event" -> heard.states += LiveStateEvent.ADAPTER.decode(payload)
                    "sensor_frame" -> LiveSensorFrame.ADAPTER.decode(payload).let {
                        heard.frames += it
                        topic.removePrefix("session:").let { id -> row(id, firstName(id), it) }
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
            frame.stroke_rate, if (water) frame.piece_rest else frame.resting,
        )
        for (id in sessions.keys) socket.broadcast("session:$id", "crew", LiveCrew(boats.filterKeys { it != id }.values.toList()).encode())
    }
}
