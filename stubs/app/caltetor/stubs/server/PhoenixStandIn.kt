// Stand-in: not a real channel server. Speaks just enough of Phoenix's V2 socket protocol for the
// realtime clients: every phx_join and heartbeat gets an "ok" phx_reply, a binary push gets a binary "ok"
// reply ([onPushReply]'s payload, else empty), and [broadcast] sends an event to every socket that joined the
// topic. Binary pushes are handed to [onPush] with the socket's query parameters and a way to answer that
// socket alone.
package app.caltetor.stubs.server

import io.ktor.server.routing.Route
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

class PhoenixStandIn {
    private class Joined(val session: DefaultWebSocketServerSession, val joinRef: String?, val topic: String)

    /** The socket a push came from: its query parameters, and [send] for a binary event to it alone. */
    class Peer(val params: Map<String, String>, val send: suspend (event: String, payload: ByteArray) -> Unit)

    var onPush: suspend (peer: Peer, topic: String, event: String, payload: ByteArray) -> Unit = { _, _, _, _ -> }

    private val joined = CopyOnWriteArrayList<Joined>()

    /** Answers a binary push (topic, event, payload) with the reply payload; unset replies empty. */
    var onPushReply: (suspend (String, String, ByteArray) -> ByteArray)? = null

    /** Runs once a join has been answered, to send what the topic starts with. */
    var onJoin: suspend (topic: String) -> Unit = {}

    /** The topics joined so far, in order. */
    val joins = CopyOnWriteArrayList<String>()

    /** The payload each topic was last joined with. */
    val joinPayloads = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

    /** Serves the socket at `<path>/websocket` (the clients add `/websocket?vsn=2.0.0`). */
    fun route(route: Route, path: String) {
        route.webSocket("$path/websocket") {
            try {
                for (frame in incoming) {
                    when (frame) {
                        is Frame.Text -> text(frame.readText())
                        is Frame.Binary -> binary(frame.data, call.request.queryParameters.entries().associate { it.key to it.value.first() })
                        else -> Unit
                    }
                }
            } finally {
                joined.removeAll { it.session == this }
            }
        }
    }

    suspend fun broadcast(topic: String, event: String, payload: JsonElement) {
        joined.filter { it.topic == topic }.forEach { it.session.send(Frame.Text(frame(it.joinRef, null, topic, event, payload))) }
    }

    /** A binary broadcast (kind 2) of [event] to every socket that joined [topic]. */
    suspend fun broadcast(topic: String, event: String, payload: ByteArray) {
        joined.filter { it.topic == topic }.forEach { it.session.send(Frame.Binary(true, broadcastFrame(topic, event, payload))) }
    }

    private fun broadcastFrame(topic: String, event: String, payload: ByteArray): ByteArray {
        val parts = listOf(topic, event).map { it.toByteArray() }
        return byteArrayOf(2) + parts.map { it.size.toByte() } + parts.reduce(ByteArray::plus) + payload
    }

    private suspend fun DefaultWebSocketServerSession.text(text: String) {
        val parts = Json.parseToJsonElement(text).jsonArray
        val joinRef = (parts[0] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        val ref = parts[1].jsonPrimitive.content
        val topic = parts[2].jsonPrimitive.content
        val event = parts[3].jsonPrimitive.content
        when (event) {
            "phx_join" -> {
                joins += topic
                joined += Joined(this, joinRef, topic)
                (parts.getOrNull(4) as? JsonObject)?.let { joinPayloads[topic] = it }
            }
            "phx_leave" -> joined.removeAll { it.session == this && it.topic == topic }
        }
        val ok = JsonObject(mapOf("status" to JsonPrimitive("ok"), "response" to JsonObject(emptyMap())))
        send(Frame.Text(frame(joinRef, ref, topic, "phx_reply", ok)))
        if (event == "phx_join") onJoin(topic)
    }

    /** Push: [0, sizes of join ref, ref, topic, event] then those strings and the payload; the reply is kind 1. */
    private suspend fun DefaultWebSocketServerSession.binary(bytes: ByteArray, params: Map<String, String>) {
        if (bytes.size < 5 || bytes[0].toInt() != 0) return
        val sizes = (1..4).map { bytes[it].toInt() and 0xFF }
        val at = sizes.runningFold(5) { a, n -> a + n }
        val (joinRef, ref, topic, event) = (0..3).map { String(bytes, at[it], sizes[it]) }
        val reply = onPushReply?.invoke(topic, event, bytes.copyOfRange(at[4], bytes.size)) ?: ByteArray(0)
        val parts = listOf(joinRef, ref, topic, "ok").map { it.toByteArray() }
        send(Frame.Binary(true, byteArrayOf(1) + parts.map { it.size.toByte() } + parts.reduce(ByteArray::plus) + reply))
        onPush(Peer(params) { e, payload -> send(Frame.Binary(true, broadcastFrame(topic, e, payload))) }, topic, event, bytes.copyOfRange(at[4], bytes.size))
    }

    private fun frame(joinRef: String?, ref: String?, topic: String, event: String, payload: JsonElement) =
        JsonArray(listOf(JsonPrimitive(joinRef), JsonPrimitive(ref), JsonPrimitive(topic), JsonPrimitive(event), payload)).toString()
}
