package app.caltetor.athlete.data

import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.strength.Command
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class StrengthSessions(
    private val socket: PhoenixSocket,
    private val scope: CoroutineScope,
    private val userId: suspend () -> String?,
) {
    /** A command queued for one session until it is sent. */
    private class Queued(
        val sessionId: String,
        val ref: String,
        val command: Command,
        val at: Instant,
    )

    private var listChannel: PhoenixChannel? = null

    /** The session kept joined while views are retained. */
    private var openId: String? = null

    /**
     * How many holders keep the live views up. The list channel and the open session are
     * joined only while this is above zero.
     */
    private var retained = 0

    private val sessionChannels = HashMap<String, PhoenixChannel>()

    private val queue = ArrayList<Queued>()

    private val wake = Channel<Unit>(Channel.CONFLATED)

    private val mutex = Mutex()

    /** The last revision seen per session, sent when its channel is joined. */
    private var revisions = mapOf<String, Long>()

    /**
     * Bring the transport and the channels in line with what is open or queued.
     */
    private suspend fun syncConnection() {
        // Read before taking the lock, so the lock is not held while this suspends.
        val liveUserId = userId()
        val toStop = ArrayList<PhoenixChannel>()
        val toStart = ArrayList<Pair<String, Boolean>>() // topic id to whether it is the list topic

        // Only the lock decides which channels to leave and join; the leaves, joins and transport
        // changes run after it is released.
        val needed =
            mutex.withLock {
                val open = queue.map { it.sessionId }.toMutableSet()
                // The open session is kept joined only while something retains the views; queued
                // sessions stay joined regardless.
                if (retained > 0) openId?.let(open::add)

                for (id in sessionChannels.keys - open) {
                    sessionChannels.remove(id)?.let(toStop::add)
                }
                for (id in open - sessionChannels.keys) toStart += id to false

                // Without a user id the list channel is not joined.
                if (retained > 0 && liveUserId != null && listChannel == null) {
                    toStart += liveUserId to true
                }
                if (retained == 0) {
                    listChannel?.let(toStop::add)
                    listChannel = null
                }
                retained > 0 || queue.isNotEmpty()
            }

        // Leaves run before the joins.
        for (channel in toStop) runCatching { channel.leave() }
        for ((id, wantList) in toStart) {
            if (wantList) {
                val channel =
                    socket.join("strength:sessions:$id") { message -> onListMessage(message) }
                mutex.withLock { listChannel = channel }
            } else {
                val channel =
                    socket.join(
                        "strength:session:$id",
                        {
                            // Sends 0 when no revision has been seen for this session.
                            JsonObject(
                                mapOf(
                                    "revision" to JsonPrimitive(revisions[id] ?: 0L),
                                ),
                            )
                        },
                    ) { message -> onSessionMessage(id, message) }
                mutex.withLock { sessionChannels[id] = channel }
            }
        }

        // The transport keeps running while any view is retained or any command is queued.
        if (needed) {
            socket.start(scope)
        } else {
            socket.stop()
        }
        // The channel is conflated, so repeated wakes collapse into one pending signal and this
        // never suspends.
        wake.trySend(Unit)
    }

    companion object
}
