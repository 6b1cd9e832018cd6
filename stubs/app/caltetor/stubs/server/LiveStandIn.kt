// Stand-in: not the real live-session server. It listens on PhoenixStandIn's `/api/socket` to each
// athlete's live channel `session:{userId}`: it keeps the state events, sensor frames and coach-message
// acks the app pushes, and [coach] sends a coach's message down that channel.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveCoachMessageAck
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class LiveStandIn(private val socket: PhoenixStandIn) {
    /** What one athlete's channel heard, in order. */
    class Heard {
        val states = CopyOnWriteArrayList<LiveStateEvent>()
        val frames = CopyOnWriteArrayList<LiveSensorFrame>()
        val acks = CopyOnWriteArrayList<LiveCoachMessageAck>()
    }

    /** By user id. */
    val sessions = ConcurrentHashMap<String, Heard>()

    init {
        socket.onPush = { _, topic, event, payload ->
            if (topic.startsWith("session:")) {
                val heard = sessions.getOrPut(topic.removePrefix("session:")) { Heard() }
                when (event) {
                    "state_event" -> heard.states += LiveStateEvent.ADAPTER.decode(payload)
                    "sensor_frame" -> heard.frames += LiveSensorFrame.ADAPTER.decode(payload)
                    "coach_message_ack" -> heard.acks += LiveCoachMessageAck.ADAPTER.decode(payload)
                }
            }
        }
    }

    suspend fun coach(userId: String, message: LiveCoachMessage) = socket.broadcast("session:$userId", "coach_message", message.encode())
}
