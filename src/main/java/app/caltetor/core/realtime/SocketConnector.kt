package app.caltetor.core.realtime

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/** Opens the websocket that a [PhoenixSocket] runs over. */
interface SocketConnector {
    suspend fun connect(url: String): SocketConnection
}

interface SocketConnection {
    val inbound: ReceiveChannel<SocketEvent>

    suspend fun sendText(text: String)

    suspend fun sendBinary(bytes: ByteArray)

    /** The next frame, or null once the connection is closed. */
    suspend fun receive(): WireFrame? = inbound.receiveCatching().getOrNull()

    suspend fun close()
}

sealed interface WireFrame {
    class Text(val value: String) : WireFrame

    class Binary(val value: ByteArray) : WireFrame
}

typealias SocketEvent = WireFrame

/** The server refused the connection (e.g. an HTTP error instead of the upgrade). */
class SocketRefusedException(message: String?, cause: Throwable) : Exception(message, cause)

/** Copies the session's data frames into [out] and closes it when the session ends. */
internal suspend fun pumpFrames(session: DefaultClientWebSocketSession, out: Channel<SocketEvent>) {
    try {
        for (frame in session.incoming) {
            when (frame) {
                is Frame.Text -> out.send(WireFrame.Text(frame.readText()))
                is Frame.Binary -> out.send(WireFrame.Binary(frame.data))
                else -> Unit
            }
        }
    } catch (_: Exception) {
    } finally {
        out.close()
    }
}
