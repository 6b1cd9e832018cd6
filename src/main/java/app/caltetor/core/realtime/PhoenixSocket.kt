package app.caltetor.core.realtime

import io.ktor.http.encodeURLParameter
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Phoenix channels client over a [SocketConnector]. Multiplexes any number of [PhoenixChannel]s over
 * one connection, reconnecting with backoff and rejoining channels after each reconnect.
 *
 * Lifecycle: [start] runs an endless connect loop (resolving the URL fresh on each attempt); [stop]
 * cancels it. Channels are created with [join] and removed with [leave].
 */
class PhoenixSocket(
    private val connector: SocketConnector,
    private val url: suspend () -> String?,
    private val onRefused: suspend () -> Unit = {},
    private val heartbeatMillis: Long = 30_000,
    private val joinTimeoutMillis: Long = 10_000,
    private val backoffMillis: (Int) -> Long = ::defaultBackoff,
) {
    // per-connection live state; recreated on each (re)connect
    private class Live(
        val connection: SocketConnection,
        val out: Channel<WireFrame>,
        val scope: CoroutineScope,
    ) {
        val pending = HashMap<String, CompletableDeferred<PhoenixReply>>()
        val joins = HashMap<String, PhoenixChannel>()
        var heartbeatRef: String? = null
    }

    private val mutex = Mutex()
    private val channels = LinkedHashMap<String, PhoenixChannel>()  // this client's channels by topic
    private var live: Live? = null
    private var refCounter = 0L
    private var loop: Job? = null

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    val started: Boolean get() = loop?.isActive == true

    /** Begin the connect/reconnect loop. No-op if already running. */
    fun start(scope: CoroutineScope) {
        if (started) return
        loop = scope.launch { connectLoop() }
    }

    /** Stop the connect loop and drop the current connection. */
    fun stop() {
        loop?.cancel()
        loop = null
        _connected.value = false
    }

    /**
     * Join a channel, replacing any existing handle for [topic]. [joinPayload] resolves fresh on every
     * join attempt.
     */
    suspend fun join(
        topic: String,
        joinPayload: () -> JsonElement = { JsonObject(emptyMap()) },
        onMessage: suspend (PhoenixMessage) -> Unit,
    ): PhoenixChannel {
        val ch = PhoenixChannel(topic, this, joinPayload, onMessage)
        mutex.withLock {
            val replaced = channels.put(topic, ch)
            val l = live
            replaced?.markLeft()
            if (replaced != null && l != null) sendLeave(l, replaced)
            if (l != null) sendJoin(l, ch)
        }
        return ch
    }

    /** Leave [channel] (idempotent). */
    internal suspend fun leave(channel: PhoenixChannel) {
        mutex.withLock {
            if (channel.left) return
            channel.markLeft()
            if (channels[channel.topic] === channel) channels.remove(channel.topic)
            val l = live
            if (l != null) sendLeave(l, channel)
        }
    }

    /** Send one binary push and await the correlated reply, or `null` on timeout / no-reply / not joined. */
    internal suspend fun push(channel: PhoenixChannel, event: String, data: ByteArray, timeoutMillis: Long): PhoenixReply? {
        val deferred = CompletableDeferred<PhoenixReply>()
        var l: Live? = null
        var ref: String? = null
        mutex.withLock {
            val current = live ?: return null
            l = current
            val jref = channel.joinRef
            if (channel.left || !channel.joined.value || jref == null) return null
            val r = nextRef()
            ref = r
            current.pending[r] = deferred
            val sent = current.out.trySend(WireFrame.Binary(PhoenixCodec.encodePush(jref, r, channel.topic, event, data)))
            if (!sent.isSuccess) {
                current.pending.remove(r)
                return null
            }
        }
        val reply = withTimeoutOrNull(timeoutMillis) { deferred.await() }
        // drop the waiter on timeout / no-reply, or if the connection died first
        mutex.withLock { ref?.let { l?.pending?.remove(it) } }
        return reply
    }

    // ---- connect loop ----

    private suspend fun connectLoop() {
        var attempt = 0
        while (true) {
            val resolved = url()
            if (resolved == null) {
                // no credentials yet; retry on a fixed short wait without burning backoff attempts
                delay(NO_CREDENTIALS_RETRY_MILLIS)
                continue
            } else {
                var connection: SocketConnection? = null
                var refused = false
                try {
                    connection = connector.connect(resolved)
                } catch (e: CancellationException) {
                    throw e
                } catch (_: SocketRefusedException) {
                    refused = true
                } catch (_: Exception) {
                    // transport error; reconnect on backoff
                }
                if (connection != null) {
                    runConnection(connection)
                    attempt = 0
                } else if (refused) {
                    // the server refused the connection; let the owner react before the next attempt
                    try { onRefused() } catch (e: CancellationException) { throw e } catch (_: Exception) {}
                }
                attempt += 1
            }
            delay(backoffMillis(attempt))
        }
    }

    /** Run one live connection: a supervised scope for reader/writer/heartbeat, torn down on close. */
    private suspend fun runConnection(connection: SocketConnection) {
        coroutineScope {
            val l = Live(connection, Channel(Channel.UNLIMITED), this)
            mutex.withLock {
                live = l
            }

            val writer = launch {
                for (frame in l.out) {
                    try {
                        when (frame) {
                            is WireFrame.Text -> connection.sendText(frame.value)
                            is WireFrame.Binary -> connection.sendBinary(frame.value)
                        }
                    } catch (_: Exception) { break }
                }
            }

            val heartbeat = launch {
                while (true) {
                    delay(heartbeatMillis)
                    mutex.withLock {
                        val current = live ?: return@launch
                        if (current !== l) return@launch
                        // the last heartbeat went unanswered: end the reader so the loop reconnects
                        if (current.heartbeatRef != null) {
                            connection.inbound.cancel()
                            return@launch
                        }
                        val ref = nextRef()
                        current.heartbeatRef = ref
                        current.out.trySend(
                            WireFrame.Text(
                                PhoenixCodec.encodeText(null, ref, "phoenix", "heartbeat", JsonObject(emptyMap())),
                            ),
                        )
                    }
                }
            }

            // join every known channel once the transport is up
            mutex.withLock {
                _connected.value = true
                channels.values.forEach { sendJoin(l, it) }
            }

            try {
                while (true) {
                    val frame = try {
                        connection.receive()
                    } catch (_: Exception) {
                        break
                    }
                    when (frame) {
                        is WireFrame.Text -> onText(l, frame.value)
                        is WireFrame.Binary -> onBinary(l, frame.value)
                        null -> break  // close frame
                    }
                }
            } finally {
                heartbeat.cancel()
                writer.cancel()
                mutex.withLock {
                    if (live === l) {
                        live = null
                        _connected.value = false
                        l.pending.values.forEach { it.complete(PhoenixReply("error", ByteArray(0))) }
                        l.pending.clear()
                    }
                }
                try { connection.close() } catch (_: Exception) {}
            }
        }
    }

    // ---- frame routing ----

    private suspend fun onText(l: Live, text: String) {
        val msg = PhoenixCodec.decodeText(text) ?: return
        // resolve actions under the lock; deliver to the channel (which may suspend) after releasing it
        var resolvedPush: Pair<CompletableDeferred<PhoenixReply>, PhoenixReply>? = null
        var channelMsg: Pair<PhoenixChannel, PhoenixMessage>? = null
        mutex.withLock {
            when (msg.event) {
                "phx_reply" -> {
                    val ref = msg.ref ?: return
                    val joinCh = l.joins.remove(ref)
                    if (joinCh != null) {
                        if (joinCh.left || channels[joinCh.topic] !== joinCh || joinCh.joinRef != ref) return
                        if (msg.replyStatus == "ok") {
                            joinCh.rejoinAttempts = 0
                            joinCh.setJoined(true, null)
                        } else {
                            joinCh.setJoined(false, reason(msg.replyResponse) ?: msg.replyStatus ?: "error")
                            scheduleRejoin(l, joinCh)
                        }
                    } else if (ref == l.heartbeatRef) {
                        l.heartbeatRef = null
                    } else {
                        l.pending.remove(ref)?.let {
                            resolvedPush = it to PhoenixReply(
                                msg.replyStatus ?: "error",
                                msg.replyResponse?.toString()?.toByteArray() ?: ByteArray(0),
                            )
                        }
                    }
                }
                "phx_error", "phx_close" -> {
                    val ch = channels[msg.topic] ?: return
                    if (msg.joinRef != null && msg.joinRef != ch.joinRef) return
                    ch.setJoined(false)
                    if (!ch.left) scheduleRejoin(l, ch)
                }
                else -> {
                    // any other event goes to its channel (JSON-framed)
                    val ch = channels[msg.topic] ?: return
                    channelMsg = ch to PhoenixMessage(msg.event, msg.payload.toString().toByteArray(), binary = false)
                }
            }
        }
        resolvedPush?.let { (d, r) -> d.complete(r) }
        channelMsg?.let { (c, m) -> c.onMessage(m) }
    }

    private suspend fun onBinary(l: Live, bytes: ByteArray) {
        when (val inbound = PhoenixCodec.decode(bytes)) {
            is PhoenixCodec.Inbound.Reply -> mutex.withLock { l.pending.remove(inbound.ref) }
                ?.complete(PhoenixReply(inbound.status, inbound.data))
            is PhoenixCodec.Inbound.Push -> {
                val ch = mutex.withLock { channels[inbound.topic]?.takeIf { it.joined.value } } ?: return
                ch.onMessage(PhoenixMessage(inbound.event, inbound.data, binary = true))
            }
            null -> {}
        }
    }

    // ---- internals ----

    private fun sendJoin(l: Live, channel: PhoenixChannel) {
        val ref = nextRef()
        channel.joinRef = ref
        channel.setJoined(false)
        l.joins[ref] = channel
        // re-resolve the join payload per attempt; fall back to an empty object if it fails
        val payload = runCatching { channel.joinPayload() }.getOrDefault(JsonObject(emptyMap()))
        l.out.trySend(
            WireFrame.Text(PhoenixCodec.encodeText(ref, ref, channel.topic, "phx_join", payload)),
        )
        l.scope.launch {
            delay(joinTimeoutMillis)
            mutex.withLock {
                if (l.joins.remove(ref) != null && live === l && !channel.left && channels[channel.topic] === channel) {
                    scheduleRejoin(l, channel)
                }
            }
        }
    }

    private fun sendLeave(l: Live, channel: PhoenixChannel) {
        val jref = channel.joinRef ?: return
        l.out.trySend(
            WireFrame.Text(
                PhoenixCodec.encodeText(jref, nextRef(), channel.topic, "phx_leave", JsonObject(emptyMap())),
            ),
        )
    }

    private fun scheduleRejoin(l: Live, channel: PhoenixChannel) {
        channel.rejoinAttempts += 1
        val delayMs = backoffMillis(channel.rejoinAttempts)
        l.scope.launch {
            delay(delayMs)
            mutex.withLock {
                if (live === l && !channel.left && channels[channel.topic] === channel && !channel.joined.value) {
                    sendJoin(l, channel)
                }
            }
        }
    }

    private fun nextRef(): String {
        refCounter += 1
        return refCounter.toString()
    }

    private fun reason(response: JsonElement?): String? =
        (response as? JsonObject)?.get("reason")?.let { (it as? JsonPrimitive)?.contentOrNull }

    companion object {
        /** Build the realtime WebSocket URL: `ws(s)://host/<path>/websocket?<params>`, the scheme following the base URL's. */
        fun socketUrl(baseUrl: String, path: String, params: Map<String, String>): String {
            val host = baseUrl.trimEnd('/').replaceFirst("https://", "wss://").replaceFirst("http://", "ws://")
            val query = (listOf("vsn" to "2.0.0") + params.toList())
                .joinToString("&") { (k, v) ->
                    "${k.encodeURLParameter()}=${v.encodeURLParameter()}"
                }
            return "$host/${path.trim('/')}/websocket?$query"
        }

        /** While waiting for credentials, retry on a short fixed interval without consuming backoff attempts. */
        private const val NO_CREDENTIALS_RETRY_MILLIS = 3_000L

        /**
         * Reconnect backoff: 3 s for the first two attempts, 15 s after, plus random jitter of up to half
         * that window.
         */
        fun defaultBackoff(attempt: Int, random: kotlin.random.Random = kotlin.random.Random.Default): Long {
            val base = if (attempt <= 2) 3_000L else 15_000L
            return base + random.nextLong(0, base / 2 + 1)
        }
    }
}
