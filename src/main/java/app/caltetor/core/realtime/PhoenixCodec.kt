package app.caltetor.core.realtime

import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Phoenix's V2 serializer: text frames are JSON arrays `[join_ref, ref, topic, event, payload]`;
 * binary frames start with a kind byte (0 push, 1 reply, 2 broadcast) and the lengths of the strings
 * that follow, then the raw payload.
 */
object PhoenixCodec {
    class Text(
        val joinRef: String?,
        val ref: String?,
        val topic: String,
        val event: String,
        val payload: JsonElement,
    ) {
        val replyStatus: String? get() = ((payload as? JsonObject)?.get("status") as? JsonPrimitive)?.contentOrNull
        val replyResponse: JsonElement? get() = (payload as? JsonObject)?.get("response")
    }

    sealed interface Inbound {
        class Reply(val ref: String, val status: String, val data: ByteArray) : Inbound

        class Push(val topic: String, val event: String, val data: ByteArray) : Inbound
    }

    fun encodeText(joinRef: String?, ref: String, topic: String, event: String, payload: JsonElement): String =
        JsonArray(listOf(JsonPrimitive(joinRef), JsonPrimitive(ref), JsonPrimitive(topic), JsonPrimitive(event), payload)).toString()

    fun decodeText(text: String): Text? = runCatching {
        val a = Json.parseToJsonElement(text).jsonArray
        Text(
            a[0].jsonPrimitive.contentOrNull,
            a[1].jsonPrimitive.contentOrNull,
            a[2].jsonPrimitive.content,
            a[3].jsonPrimitive.content,
            a[4],
        )
    }.getOrNull()

    fun encodePush(joinRef: String, ref: String, topic: String, event: String, data: ByteArray): ByteArray {
        val parts = listOf(joinRef, ref, topic, event).map { it.toByteArray() }
        val out = ByteArrayOutputStream()
        out.write(KIND_PUSH)
        parts.forEach { out.write(it.size) }
        parts.forEach { out.write(it) }
        out.write(data)
        return out.toByteArray()
    }

    fun decode(bytes: ByteArray): Inbound? = runCatching {
        when (bytes[0].toInt()) {
            // push: kind, join_ref, topic, event sizes
            KIND_PUSH -> strings(bytes, 3).let { (s, end) -> Inbound.Push(s[1], s[2], bytes.copyOfRange(end, bytes.size)) }
            // reply: kind, join_ref, ref, topic, status sizes
            KIND_REPLY -> strings(bytes, 4).let { (s, end) -> Inbound.Reply(s[1], s[3], bytes.copyOfRange(end, bytes.size)) }
            // broadcast: kind, topic, event sizes
            KIND_BROADCAST -> strings(bytes, 2).let { (s, end) -> Inbound.Push(s[0], s[1], bytes.copyOfRange(end, bytes.size)) }
            else -> null
        }
    }.getOrNull()

    private fun strings(bytes: ByteArray, count: Int): Pair<List<String>, Int> {
        var at = 1 + count
        val out = (1..count).map { i ->
            val size = bytes[i].toInt() and 0xff
            String(bytes, at, size).also { at += size }
        }
        require(at <= bytes.size)
        return out to at
    }

    private const val KIND_PUSH = 0
    private const val KIND_REPLY = 1
    private const val KIND_BROADCAST = 2
}
