package app.caltetor.core.sync

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * The crash-safe outbox state machine — the dedup contract that keeps a mutation from
 * being applied twice even when delivery repeats.
 *
 * Invariants:
 *  1. An op is persisted to storage BEFORE any network send — a crash right after enqueue still
 *     finds the op in [snapshot] on next start.
 *  2. A transient failure ([SendOutcome.Retry]) leaves the op in place; the next [flush] resends it
 *     with the SAME clientRef, so the server de-dupes a double-delivery instead of duplicating work.
 *  3. A permanent failure ([SendOutcome.Permanent]) drops the op (it would fail forever) and counts
 *     it in [rejected] — never an infinite retry loop.
 *  4. Ops flush FIFO. A transient failure stops the flush.
 */
class Outbox<T : OutboxOp>(
    private val store: SecureStore,
    private val storeKey: String,
    private val serializer: KSerializer<List<T>>,
    // Injected send; throws ApiException on HTTP failure.
    private val send: suspend (T) -> Unit,
) {
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val mutex = Mutex()

    private val _pending = MutableStateFlow(0)
    val pending: StateFlow<Int> = _pending.asStateFlow()

    private val _rejected = MutableStateFlow(0)
    val rejected: StateFlow<Int> = _rejected.asStateFlow()

    /** Acknowledge (clear) the rejected count after surfacing it. */
    fun acknowledgeRejected() { _rejected.value = 0 }

    /**
     * Persist [op] to local storage WITHOUT sending. Written before any network attempt (invariant 1).
     * An op whose clientRef is already queued is skipped.
     */
    suspend fun persist(op: T) = mutex.withLock {
        // Load, modify and save run under the mutex so a concurrent flush cannot overwrite this
        // write.
        val current = load().toMutableList()
        // A duplicate clientRef leaves storage and the pending count untouched.
        if (current.none { it.clientRef == op.clientRef }) {
            current.add(op)
            save(current)
            _pending.value = current.size
        }
    }

    /**
     * Persist then attempt an immediate flush. Even if this coroutine is cancelled right after the
     * write, the op is already durable and the next [flush] resends it — invariant 1.
     */
    suspend fun enqueue(op: T) {
        persist(op)
        // Shield the opportunistic flush from cancellation: the op is already durable (persist), so a
        // cancelled flush must not abort its own progress-save.
        withContext(NonCancellable) { flush() }
    }

    /** The ops currently in the outbox, in order. */
    suspend fun snapshot(): List<T> = mutex.withLock { load() }

    /**
     * Drain the outbox FIFO, writing progress to storage after each resolved op so a crash
     * mid-flush never re-applies a sent op. Sending is injected; persistence is real.
     */
    suspend fun flush() = mutex.withLock {
        var remaining = load()
        while (remaining.isNotEmpty()) {
            // Only the head is attempted, so a retried op is never overtaken by later ones.
            when (attempt(remaining.first())) {
                SendOutcome.Sent -> {
                    remaining = remaining.drop(1)
                    // Once the server accepted the op, its removal is written even under
                    // cancellation, or the next flush would resend it.
                    withContext(NonCancellable) { save(remaining) }
                }
                SendOutcome.Permanent -> {
                    // Poison op: would fail forever. Drop it so the queue keeps draining, and surface it.
                    _rejected.value = _rejected.value + 1
                    remaining = remaining.drop(1)
                    withContext(NonCancellable) { save(remaining) }
                }
                // Transient (offline/5xx): leave it, stop, retry on the next flush.
                SendOutcome.Retry -> break
            }
            _pending.value = remaining.size
        }
        // This also sets the count when the outbox was empty or the loop stopped on Retry.
        _pending.value = remaining.size
    }

    /** Attempt one op and classify the result. */
    private suspend fun attempt(op: T): SendOutcome = try {
        send(op)
        SendOutcome.Sent
    } catch (ce: CancellationException) {
        // This catch must stay above the generic Exception catch, or a cancelled send would be
        // classified as Retry and the flush loop would keep running.
        throw ce // never swallow cancellation
    } catch (e: ApiException.Unauthorized) {
        // Lapsed auth: keep the op queued and retry later — never drop.
        SendOutcome.Retry
    } catch (e: ApiException.Http) {
        // 5xx is transient, and 426 (this build refused) is sent again once the app is updated: 503
        // and 426 are retried, while 400 or 409 drops the op and counts it in rejected.
        if (e.status in 500..599 || e.status == 426) SendOutcome.Retry else SendOutcome.Permanent
    } catch (e: Exception) {
        SendOutcome.Retry // transport failure: transient, keep the op
    }

    /** Re-read the persisted outbox into the pending count. */
    suspend fun refreshPending() { _pending.value = mutex.withLock { load().size } }

    private suspend fun load(): List<T> {
        val raw = store.get(storeKey) ?: return emptyList()
        // An unreadable stored blob decodes as an empty outbox, and the next save replaces it.
        return runCatching { json.decodeFromString(serializer, raw) }.getOrElse { emptyList() }
    }

    private suspend fun save(ops: List<T>) {
        store.put(storeKey, json.encodeToString(serializer, ops))
    }

    private enum class SendOutcome { Sent, Permanent, Retry }

    companion object {
        private var counter = 0

        /**
         * Generate a unique, stable clientRef ONCE per op. Same ref on every retry → the server
         * dedups a re-sent op instead of applying it twice.
         */
        fun newClientRef(prefix: String = "op"): String {
            // Six bytes give twelve hex characters; a negative byte such as -1 still formats as
            // "ff".
            val rand = Random.Default.nextBytes(6).joinToString("") { "%02x".format(it) }
            // The random part keeps refs distinct across process restarts, where counter starts
            // again at 0, e.g. "op_1a2b3c4d5e6f_0".
            return "${prefix}_${rand}_${counter++}"
        }
    }
}
