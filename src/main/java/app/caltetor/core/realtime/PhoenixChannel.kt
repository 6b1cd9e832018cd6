package app.caltetor.core.realtime

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonElement

/** One joined topic of a [PhoenixSocket]; created by [PhoenixSocket.join]. */
class PhoenixChannel internal constructor(
    val topic: String,
    private val socket: PhoenixSocket,
    internal val joinPayload: () -> JsonElement,
    internal val onMessage: suspend (PhoenixMessage) -> Unit,
) {
    internal var joinRef: String? = null
    internal var rejoinAttempts = 0
    internal var left = false
        private set

    private val _joined = MutableStateFlow(false)
    val joined: StateFlow<Boolean> = _joined.asStateFlow()

    /** The server's reason for the last refused join, if any. */
    var joinError: String? = null
        private set

    internal fun markLeft() {
        left = true
        _joined.value = false
    }

    internal fun setJoined(joined: Boolean, reason: String? = null) {
        _joined.value = joined
        if (reason != null) joinError = reason
    }

    /** Sends a binary push; the reply, or null on timeout or when not joined. */
    suspend fun push(event: String, data: ByteArray, timeoutMillis: Long): PhoenixReply? = socket.push(this, event, data, timeoutMillis)

    suspend fun leave() = socket.leave(this)

    /** Suspends until the channel is joined (answered "ok" to its join). */
    suspend fun awaitReply(): Boolean = joined.first { it }
}

/** An event the server sent to a channel; [binary] when it came as a binary frame. */
class PhoenixMessage(val event: String, val data: ByteArray, val binary: Boolean)

/** A reply to a push: its status ("ok", "error", …) and payload. */
class PhoenixReply(val status: String, val data: ByteArray)
