package app.caltetor.athlete.data

import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixReply
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.CommandResult
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant

internal class StrengthSessions(
    private val replyTimeoutMillis: Long,
) {
    private var inFlightRef: String? = null
    private var openId: String? = null
    private val mutex = Mutex()
    /**
     * Conflated, so several wake signals sent while the drain is busy collapse into a single
     * wake-up.
     */
    private val wake = Channel<Unit>(capacity = Channel.CONFLATED)
    private val queue = ArrayList<Queued>()
    private val endedHere = HashSet<String>()
    private val sessionChannels = HashMap<String, PhoenixChannel>()

    companion object

    private class Queued(
        val sessionId: String,
        val ref: String,
        val command: Command,
        val at: Instant,
    )

    suspend fun discard(sessionId: String) {
        // If the session's `start` is still queued and not in flight, the session never
        // reached the server and can be dropped locally.
        val discardable = mutex.withLock {
            val head = queue.firstOrNull { it.sessionId == sessionId && it.command.start != null }
            // A start that is already in flight may have reached the server, so it cannot be
            // dropped locally.
            val ok = head != null && head.ref != inFlightRef
            if (ok) {
                forget(sessionId)
                persist()
                project()
            } else {
                // Mark the session as ended here.
                endedHere.add(sessionId)
            }
            ok
        }
        if (!discardable) {
            // The session may exist on the server, so end it there with a discard.
            val end = leaveCommand(LeaveChoice.Discard)!!
            send(sessionId, end)
            close(sessionId)
        }
        syncConnection()
    }

    suspend fun close(sessionId: String) {
        mutex.withLock {
            // Leaves the open id alone unless it is this session.
            if (openId == sessionId) openId = null
            persist()
            project()
        }
        syncConnection()
    }

    // Drains the queue in order, one command at a time, settling each with its reply
    // before the next one is sent.
    private suspend fun drain() {
        while (true) {
            val head = mutex.withLock { queue.firstOrNull() }
            if (head == null) {
                wake.receive()
                continue
            }
            val channel = mutex.withLock { sessionChannels[head.sessionId] }
            if (channel == null) {
                // No open channel for this session: ask for a connection sync and retry
                // after a pause.
                syncConnection()
                delay(5_000)
                continue
            }
            // A timeout restarts the pass from the head.
            val reply = withTimeoutOrNull(5_000) { channel.awaitReply() } ?: continue
            val found = mutex.withLock {
                // The queue may have changed while the lock was released, so push only if the same
                // command is still at the head.
                val still = queue.firstOrNull()?.takeIf { it.ref == head.ref }
                // Marking it in flight stops discard from dropping its session locally once the
                // push begins.
                if (still != null) inFlightRef = head.ref
                still
            } ?: continue
            val pushed: PhoenixReply? = try {
                channel.push("command", found.command.encode(), replyTimeoutMillis)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (pushed == null) {
                // Clearing the mark leaves the command at the head, so the next pass retries it.
                mutex.withLock { inFlightRef = null }
                continue
            }
            // A non-ok status or an undecodable payload settles the command with a null result.
            settle(
                head,
                if (pushed.status == "ok") runCatching { CommandResult.ADAPTER.decode(pushed.data) }.getOrNull() else null,
            )
        }
    }
}
