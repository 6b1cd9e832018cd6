// Stand-in transport for tests: opens the Phoenix sockets of the replacement server with the JDK's own
// websocket client instead of OkHttp's (OkHttp 5.5.1 on this class path needs okio 3.18, the build
// pins 3.16.4). Frames go through unchanged, so PhoenixSocket runs as it does over KtorSocketConnector.
package app.caltetor.stubs.server

import app.caltetor.core.realtime.SocketConnection
import app.caltetor.core.realtime.SocketConnector
import app.caltetor.core.realtime.SocketEvent
import app.caltetor.core.realtime.WireFrame
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.nio.ByteBuffer
import java.util.concurrent.CompletionStage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.future.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class JdkSocketConnector : SocketConnector {
    override suspend fun connect(url: String): SocketConnection {
        val inbound = Channel<SocketEvent>(Channel.UNLIMITED)
        val listener = object : WebSocket.Listener {
            private val text = StringBuilder()
            private val binary = ByteArrayOutputStream()

            override fun onText(ws: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                text.append(data)
                if (last) { inbound.trySend(WireFrame.Text(text.toString())); text.clear() }
                ws.request(1)
                return null
            }

            override fun onBinary(ws: WebSocket, data: ByteBuffer, last: Boolean): CompletionStage<*>? {
                binary.write(ByteArray(data.remaining()).also { data.get(it) })
                if (last) { inbound.trySend(WireFrame.Binary(binary.toByteArray())); binary.reset() }
                ws.request(1)
                return null
            }

            override fun onClose(ws: WebSocket, statusCode: Int, reason: String): CompletionStage<*>? {
                inbound.close()
                return null
            }

            override fun onError(ws: WebSocket, error: Throwable) {
                inbound.close()
            }
        }
        val ws = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create(url), listener).await()
        val sending = Mutex()
        return object : SocketConnection {
            override val inbound = inbound
            override suspend fun sendText(text: String) { sending.withLock { ws.sendText(text, true).await() } }
            override suspend fun sendBinary(bytes: ByteArray) { sending.withLock { ws.sendBinary(ByteBuffer.wrap(bytes), true).await() } }
            override suspend fun close() { ws.sendClose(WebSocket.NORMAL_CLOSURE, "").await() }
        }
    }
}
