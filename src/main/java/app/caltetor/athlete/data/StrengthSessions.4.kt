package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.CommandResult
import app.caltetor.proto.v1.strength.FinishSession
import app.caltetor.proto.v1.strength.Session
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant

class StrengthSessions(
    private val now: () -> Instant,
    private val newId: () -> String,
    private val finishWaitMillis: Long,
) {

    private var inFlightRef: String? = null
    private var restored = false
    private val mutex = Mutex()
    /**
     * Conflated, so many sends leave at most one pending wake-up and trySend never suspends.
     */
    private val wake = Channel<Unit>(Channel.CONFLATED)
    private val queue = ArrayList<Queued>()
    private val finishWaiters = HashMap<String, CompletableDeferred<CommandResult>>()
    private val endedHere = HashSet<String>()
    private val open: StateFlow<Session?> = MutableStateFlow(null)

    private class Queued(
        val sessionId: String,
        val ref: String,
        val command: Command,
        val at: Instant,
    )

    suspend fun send(sessionId: String, command: Command): String {
        if (!restored) restore()
        // A caller-supplied client_ref is kept, which lets finish match its waiter by ref;
        // otherwise a fresh id is used.
        val ref = command.client_ref.ifEmpty { newId() }
        val stamped = command.copy(client_ref = ref, client_ts = now().toString())
        mutex.withLock {
            val last = queue.lastOrNull()
            // A newer command that supersedes the last queued one (not yet in flight) replaces it in place.
            if (last != null && last.sessionId == sessionId && last.ref != inFlightRef &&
                supersedes(stamped, last.command)
            ) {
                // The replacement keeps the earlier entry's ref and slot, so repeated superseding
                // commands never grow the queue.
                queue[queue.lastIndex] =
                    Queued(
                        sessionId,
                        last.ref,
                        stamped.copy(client_ref = last.ref),
                        now(),
                    )
            } else {
                queue += Queued(sessionId, ref, stamped, now())
            }
            persist()
            project()
        }
        wake.trySend(Unit)
        syncConnection()
        return ref
    }

    suspend fun leave(sessionId: String, choice: LeaveChoice) =
        when (choice) {
            LeaveChoice.KeepTraining -> Unit
            LeaveChoice.FinishAndSave -> finish(sessionId).let { }
            LeaveChoice.Discard -> discard(sessionId)
            LeaveChoice.PauseAndLeave -> {
                val current = open.value
                // Only a running open session is sent the leave command; close runs either way.
                if (current?.id == sessionId && current.status == "running") {
                    send(sessionId, leaveCommand(choice)!!)
                }
                close(sessionId)
            }
        }

    /** Queues the finish and waits up to [finishWaitMillis] for its result: [FinishOutcome.Saved]
     *  when acked with a log, [FinishOutcome.Refused] otherwise, [FinishOutcome.Queued] when no
     *  reply arrives in time. */
    suspend fun finish(sessionId: String): FinishOutcome {
        val ref = newId()
        val result = CompletableDeferred<CommandResult>()
        // Registers the waiter before the command is queued, so a reply that arrives quickly still
        // finds it.
        mutex.withLock { finishWaiters[ref] = result; endedHere += sessionId }
        val queued = CompletableDeferred<Unit>()
        post {
            send(sessionId, Command(client_ref = ref, finish = FinishSession()))
            queued.complete(Unit)
        }
        // The timeout starts only once the command is queued, so finishWaitMillis covers just the
        // wait for a reply.
        queued.await()
        val outcome = withTimeoutOrNull(finishWaitMillis) { result.await() }
        // Removed whether or not a reply came, so timed-out finishes leave no waiter behind.
        mutex.withLock { finishWaiters.remove(ref) }
        if (outcome == null) return FinishOutcome.Queued
        val log = outcome.log
        return if (outcome.ok && log != null) FinishOutcome.Saved(log)
        else FinishOutcome.Refused(outcome.error_code.ifEmpty { "invalid" })
    }

}
