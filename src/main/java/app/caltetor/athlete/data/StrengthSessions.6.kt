package app.caltetor.athlete.data

import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.proto.v1.strength.Applied
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.CommandResult
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone
import app.caltetor.proto.v1.strength.UpdateSet
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant

/**
 * Owns the live strength sessions: queues their commands, settles the server's answers and
 * applies the messages arriving on each session channel.
 */
class StrengthSessions {

    private val mutex = Mutex()

    /** Client ref of the command currently awaiting the server's answer. */
    private var inFlightRef: String? = null

    private val queue = ArrayList<Queued>()
    private val finishWaiters = HashMap<String, CompletableDeferred<CommandResult?>>()

    /** Sessions we ended ourselves - lets the `gone` broadcast say whether it was ours. */
    private val endedHere = HashSet<String>()

    /**
     * With DROP_OLDEST, tryEmit never fails: a slow collector loses the oldest events, and replay
     * hands the latest one to late subscribers.
     */
    private val _events = MutableSharedFlow<StrengthSessionEvent>(
        replay = 1,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private class Queued(
        val sessionId: String,
        val ref: String,
        val command: Command,
        val at: Instant,
    )

    /** Settles the queued [head] command with the server's [result], or null when there is none. */
    private suspend fun settle(head: Queued, result: CommandResult?) {
        val event: StrengthSessionEvent? = mutex.withLock {
            // Cleared on every outcome, so the next queued command can go out.
            inFlightRef = null
            val event: StrengthSessionEvent? = when {
                result == null -> {
                    queue.removeAll { it.ref == head.ref }
                    StrengthSessionEvent.Refused(head.sessionId, "invalid")
                }
                result.ok -> {
                    queue.removeAll { it.ref == head.ref }
                    result.log?.let {
                        // Saved is emitted only for a finish command whose answer carries a log;
                        // other successes emit nothing.
                        if (head.command.finish != null) StrengthSessionEvent.Saved(head.sessionId, it)
                        else null
                    }
                }
                // A session-fatal code drops the whole session through forget, not just this
                // command.
                result.error_code in SESSION_FATAL -> {
                    forget(head.sessionId)
                    StrengthSessionEvent.Refused(head.sessionId, result.error_code)
                }
                else -> {
                    queue.removeAll { it.ref == head.ref }
                    StrengthSessionEvent.Refused(head.sessionId, result.error_code.ifEmpty { "invalid" })
                }
            }
            // Waiters also get a null result, so they never hang on a refused command.
            finishWaiters[head.ref]?.complete(result)
            persist()
            project()
            event
        }
        // Emitted after the lock is released, so collectors never run while it is held.
        event?.let(_events::tryEmit)

        syncConnection()
    }

    /** true when [newer] edits the same set as [older] and touches every field [older] does. */
    private fun supersedes(newer: Command, older: Command): Boolean {
        val n = newer.update_set ?: return false
        val o = older.update_set ?: return false
        if (n.set_id != o.set_id) return false

        val nf = fields(n)
        val of = fields(o)
        // A `completed` edit on either side is never coalesced away.
        if (nf.contains("completed") || of.contains("completed")) return false
        // Example: older sets weight_kg and newer sets weight_kg and reps gives true; the reverse
        // gives false.
        return nf.containsAll(of)
    }

    /**
     * The wire keys set on [u] - every non-null field, plus anything explicitly cleared.
     */
    private fun fields(u: UpdateSet): Set<String> = buildSet {
        if (u.set_type != null) add("set_type")
        if (u.weight_kg != null) add("weight_kg")
        if (u.reps != null) add("reps")
        if (u.rpe != null) add("rpe")
        if (u.completed != null) add("completed")
        // Cleared keys count as touched, so clearing reps supersedes an older reps edit.
        addAll(u.cleared)
    }

    // ---- inbound -------------------------------------------------------------------------

    private suspend fun onSessionMessage(sessionId: String, phoenix: PhoenixMessage) {
        // Only binary frames carry session payloads.
        if (!phoenix.binary) return

        val event: StrengthSessionEvent? = mutex.withLock {
            when (phoenix.event) {
                "session" -> {
                    // A frame that fails to decode is not adopted: the last good [Session] stays.
                    runCatching { Session.ADAPTER.decode(phoenix.data) }.getOrNull()?.let { adopt(it) }
                    null
                }
                "gone" -> {
                    val gone = runCatching { SessionGone.ADAPTER.decode(phoenix.data) }.getOrNull()
                    forget(sessionId)
                    StrengthSessionEvent.Gone(
                        sessionId = sessionId,
                        how = gone?.how ?: "",
                        byMe = endedHere.remove(sessionId),
                    )
                }
                "applied" -> {
                    // This return leaves onSessionMessage itself, so an undecodable frame skips
                    // persist and project.
                    val applied = runCatching { Applied.ADAPTER.decode(phoenix.data) }.getOrNull() ?: return
                    val ref = applied.command?.client_ref ?: ""
                    // An empty ref removes nothing.
                    if (ref.isNotEmpty()) queue.removeAll { it.ref == ref && it.sessionId == sessionId }
                    applied.session?.let { adopt(it) }
                    null
                }
                else -> return
            }.also {
                persist()
                project()
            }
        }
        event?.let(_events::tryEmit)
        // Only "gone" yields an event, so only it resyncs the connection.
        if (event != null) syncConnection()
    }

}
