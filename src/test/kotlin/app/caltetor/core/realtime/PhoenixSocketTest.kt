/*
 * Runs PhoenixSocket against an in-memory server to check its URL building, join, binary push and
 * reply, broadcast delivery, and rejoin after a lost connection. The connection is lost either
 * because the server closes it or because a heartbeat goes unanswered. FakeServer gives the socket
 * a channel of SocketEvents as its inbound side. It parses each text frame as a JSON array and
 * replies only to joins. Each binary push gets an ok reply followed by a "news" broadcast, or
 * closes the channel when its event is "drop". Both tests count joins to see the rejoin.
 */
package app.caltetor.core.realtime

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoenixSocketTest {
    @Test
    fun socketUrlCarriesSchemeAndVersion() {
        // The https base becomes wss, the trailing slash is not doubled, /websocket and vsn=2.0.0
        // are appended, and the params follow as query parameters.
        assertEquals(
            "wss://h.example/api/socket/websocket?vsn=2.0.0&token=t",
            PhoenixSocket.socketUrl("https://h.example/", "/api/socket", mapOf("token" to "t")),
        )
    }

    /** A server speaking Phoenix's V2 frames in memory: ok to joins, binary replies and a broadcast to pushes, "drop" closes. */
    private class FakeServer : SocketConnector {
        val joins = AtomicInteger()

        override suspend fun connect(url: String): SocketConnection {
            assertEquals("ws://127.0.0.1:4000/api/socket/websocket?vsn=2.0.0&token=t", url)
            val out = Channel<SocketEvent>(Channel.UNLIMITED)
            return object : SocketConnection {
                override val inbound = out

                override suspend fun sendText(text: String) {
                    // A V2 text frame is an array of join ref, ref, topic, event and payload, and
                    // the first four are read as strings.
                    val (joinRef, ref, topic, event) = Json.parseToJsonElement(text).jsonArray.take(4).map { it.jsonPrimitive.content }
                    // Heartbeats get no reply here, and the heartbeat test depends on that.
                    if (event != "phx_join") return
                    joins.incrementAndGet()
                    val reply = JsonObject(mapOf("status" to JsonPrimitive("ok"), "response" to JsonObject(emptyMap())))
                    out.send(WireFrame.Text(PhoenixCodec.encodeText(joinRef, ref, topic, "phx_reply", reply)))
                }

                override suspend fun sendBinary(bytes: ByteArray) {
                    // Byte 0 is the frame kind and bytes 1 to 4 hold the lengths of join ref, ref,
                    // topic and event, whose text starts at offset 5. For example, sizes 1, 1, 10
                    // and 12 give starts of 5, 6, 7 and 17, and the payload starts at 29.
                    val sizes = (1..4).map { bytes[it].toInt() }
                    val at = sizes.runningFold(5) { a, n -> a + n }
                    val s = (0..3).map { String(bytes, at[it], sizes[it]) }
                    val payload = bytes.copyOfRange(at[4], bytes.size)
                    if (s[3] == "drop") {
                        out.close()
                        return
                    }
                    // The reply echoes the join ref, ref and topic, puts the status "ok" where the
                    // event was, and returns the payload unchanged.
                    val parts = listOf(s[0], s[1], s[2], "ok").map { it.toByteArray() }
                    out.send(WireFrame.Binary(byteArrayOf(1) + parts.map { it.size.toByte() } + parts.reduce(ByteArray::plus) + payload))
                    // The broadcast is kind 2 and carries only topic and event lengths, with no
                    // refs, so the socket has to deliver it to the join handler and not match it
                    // to a push.
                    out.send(WireFrame.Binary(byteArrayOf(2, s[2].length.toByte(), 4) + s[2].toByteArray() + "news".toByteArray() + payload))
                }

                override suspend fun close() {
                    out.close()
                }
            }
        }
    }

    @Test
    fun joinPushReceiveAndRejoinAfterDrop() = runBlocking {
        val server = FakeServer()
        val scope = CoroutineScope(Dispatchers.IO)
        val received = Channel<PhoenixMessage>(Channel.UNLIMITED)
        val socket = PhoenixSocket(
            server,
            url = { PhoenixSocket.socketUrl("http://127.0.0.1:4000", "/api/socket", mapOf("token" to "t")) },
            joinTimeoutMillis = 500,
            backoffMillis = { 50 },
        )
        try {
            socket.start(scope)
            val channel = socket.join("session:u1") { received.send(it) }
            withTimeout(5_000) {
                channel.awaitReply()
                // push gives a nullable reply within the 2 s wait, and the !! fails the test if
                // there is none.
                val reply = channel.push("sensor_frame", byteArrayOf(7, 8), 2_000)!!
                assertEquals("ok", reply.status)
                assertArrayEquals(byteArrayOf(7, 8), reply.data)
                val pushed = received.receive()
                assertEquals("news", pushed.event)
                assertEquals(true, pushed.binary)

                // The server closes the connection instead of replying, so the short 200 ms wait
                // is enough. The loop below then waits for the socket to join a second time.
                channel.push("drop", ByteArray(0), 200)
                while (server.joins.get() < 2) delay(20)
                channel.awaitReply()
            }
            assertEquals(2, server.joins.get())
        } finally {
            socket.stop()
            // The scope is cancelled after stop so that the IO coroutines the socket launched in
            // it end with the test.
            scope.cancel()
        }
    }

    @Test
    fun anUnansweredHeartbeatDropsTheConnectionAndRejoins() = runBlocking {
        // The fake server answers joins only, never a heartbeat.
        val server = FakeServer()
        val scope = CoroutineScope(Dispatchers.IO)
        // With a 100 ms heartbeat and no heartbeat ever answered, the socket has to drop the
        // connection on its own and join again. Reaching two joins before the timeout is the whole
        // assertion.
        val socket = PhoenixSocket(
            server,
            url = { PhoenixSocket.socketUrl("http://127.0.0.1:4000", "/api/socket", mapOf("token" to "t")) },
            heartbeatMillis = 100,
            joinTimeoutMillis = 500,
            backoffMillis = { 50 },
        )
        try {
            socket.start(scope)
            socket.join("session:u1") {}
            withTimeout(5_000) { while (server.joins.get() < 2) delay(20) }
        } finally {
            socket.stop()
            scope.cancel()
        }
    }
}
