/*
 * Opens a WebSocket session through the given Ktor client and wraps it as a SocketConnection. A
 * coroutine launched in the session's own scope feeds the inbound channel, while sends and close
 * go straight to the session. If the handshake fails with a ResponseException or
 * WebSocketException, the caller gets a SocketRefusedException that carries the same message and
 * cause.
 */
package app.caltetor.core.realtime

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.websocket.WebSocketException
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/** Ktor-backed implementation using the `ktor-client-websockets` session API. */
public class KtorSocketConnector(
    private val client: HttpClient,
) : SocketConnector {

    override suspend fun connect(url: String): SocketConnection =
        try {
            val session = client.webSocketSession(urlString = url)
            // Unlimited capacity means the pump never suspends on a slow consumer, but unread
            // events can pile up without bound.
            val channel = Channel<SocketEvent>(Channel.UNLIMITED)
            // Pump frames in the session's scope so `connect` returns a usable connection.
            session.launch { pumpFrames(session, channel) }
            object : SocketConnection {
                override val inbound: ReceiveChannel<SocketEvent> = channel

                override suspend fun sendText(text: String) {
                    session.send(Frame.Text(text))
                }

                override suspend fun sendBinary(bytes: ByteArray) {
                    // fin = true marks each binary payload as one complete, unfragmented message.
                    session.send(Frame.Binary(fin = true, data = bytes))
                }

                override suspend fun close() {
                    session.close()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResponseException) {
            throw SocketRefusedException(e.message, e)
        } catch (e: WebSocketException) {
            throw SocketRefusedException(e.message, e)
        }
}
