package app.caltetor.core.campfiles

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The upload queue. It is drained through the server's resumable uploads one
 * piece at a time, persisting after every step.
 *
 * [runMutex] lets only one driver talk to the server at a time, so the same
 * piece is never sent twice.
 *
 * Failures split two ways. Something that will never succeed is parked with a
 * [UploadRefusal] and waits for the user. Everything else backs off
 * exponentially and is retried.
 */
class CampUploads(
    private val api: CampFilesApi,
    private val store: SecureStore,
    private val files: LocalFiles,
    private val scheduler: UploadScheduler = NoopUploadScheduler,
    private val network: () -> UploadNetwork = { UploadNetwork.Unmetered },
    private val now: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {
    // Unknown fields in a stored queue are skipped on read, and defaults are always written, so
    // the saved list does not depend on the defaults in effect when it is read back.
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
    private val serializer = ListSerializer(QueuedUpload.serializer())
    // This lock guards the queue, the flows and the id sets. Network calls run outside it.
    private val mutex = Mutex()
    private val runMutex = Mutex()
    private var loaded = false

    private val _items = MutableStateFlow<List<QueuedUpload>>(emptyList())
    val items: StateFlow<List<QueuedUpload>> = _items.asStateFlow()

    private val _active = MutableStateFlow<String?>(null)
    val active: StateFlow<String?> = _active.asStateFlow()

    private val _finished = MutableStateFlow(0)
    val finished: StateFlow<Int> = _finished.asStateFlow()

    private val _mobileData = MutableStateFlow(false)
    val mobileData: StateFlow<Boolean> = _mobileData.asStateFlow()

    // Local ids cancelled while their piece was in flight: reporting that piece
    // drops the server-side upload and settles the item as cancelled.
    private val cancelled = mutableSetOf<String>()

    // Local ids whose server-side upload state has been confirmed this session,
    // so their next piece can be read without asking the server for status.
    private val confirmed = mutableSetOf<String>()

    // Local ids that already went through a 404 restart this session; a second
    // 404 for the same item is classified like any other failure.
    private val restarted = mutableSetOf<String>()

    // Items handed out for sending, by local id, until their piece is reported.
    private val inFlight = mutableMapOf<String, QueuedUpload>()

    fun currentNetwork(): UploadNetwork = network()

    /** Whether the current connection may carry uploads at all. */
    fun allowedNow(): Boolean = UploadPolicy.allows(network(), _mobileData.value)

    suspend fun load() {
        mutex.withLock { ensureLoaded() }
    }

    suspend fun enqueue(campId: String, folder: String, picked: List<PickedFile>, maxPiece: Long) {
        if (picked.isEmpty()) return
        mutex.withLock {
            ensureLoaded()
            val added = picked.map { pick ->
                QueuedUpload(
                    localId = newLocalId(),
                    campId = campId,
                    folder = folder,
                    name = pick.name,
                    size = pick.size,
                    file = pick.file,
                    maxPiece = maxPiece.coerceAtLeast(MIN_PIECE),
                    queuedAt = now(),
                )
            }
            save(_items.value + added)
        }
        // Scheduling happens after the lock is released.
        scheduler.schedule(mobileData = _mobileData.value)
    }

    /**
     * Switch the opt-in that lets the queue send over mobile data, and
     * reschedule the background job when the queue has items.
     */
    suspend fun setMobileData(allowed: Boolean) {
        mutex.withLock {
            ensureLoaded()
            store.put(KEY_MOBILE_DATA, allowed.toString())
            _mobileData.value = allowed
        }
        // The background job is rescheduled only when there is something to send.
        if (_items.value.isNotEmpty()) {
            scheduler.schedule(mobileData = allowed, replace = true)
        }
    }

    suspend fun cancel(localId: String) {
        val item = mutex.withLock {
            ensureLoaded()
            val found = _items.value.firstOrNull { it.localId == localId } ?: return@withLock null
            save(_items.value - found)
            if (_active.value == localId) {
                // This item is mid-send; reporting its piece notices the mark and
                // does the server-side cleanup. Deleting the upload here instead
                // would race the piece currently in flight.
                cancelled.add(localId)
                null
            } else {
                found
            }
        }
        // Null means the item was not queued, or that it is mid-send and cleanup falls to the
        // report of its piece.
        item ?: return
        files.delete(item.file)
        // A failure to cancel on the server is ignored. The local removal already happened.
        item.uploadId?.let { runCatching { api.cancelUpload(item.campId, it) } }
    }

    /** Give a parked item a fresh set of attempts. */
    suspend fun retry(localId: String) {
        mutex.withLock {
            ensureLoaded()
            val adjusted = _items.value.map {
                if (it.localId == localId) {
                    // A zero due time makes the item eligible at once.
                    it.copy(attempts = 0, nextAttemptAt = 0, refusal = null)
                } else {
                    it
                }
            }
            save(adjusted)
        }
        scheduler.schedule(mobileData = _mobileData.value)
    }

    /** Kick the background job again when the queue has items that are not parked. */
    suspend fun resume() {
        load()
        val driveable = _items.value.any { it.refusal == null }
        if (driveable) scheduler.schedule(mobileData = _mobileData.value)
    }

    /** Abandon everything: the queue, its local copies and the stored settings. */
    suspend fun wipe() = mutex.withLock {
        scheduler.cancel()
        // Marking every item makes any piece still in flight report as cancelled instead of being
        // settled into the now-empty queue.
        cancelled.addAll(_items.value.map { it.localId })
        confirmed.clear()
        inFlight.clear()
        files.clear()
        store.remove(KEY)
        store.remove(KEY_MOBILE_DATA)
        _items.value = emptyList()
        _mobileData.value = false
        // Clearing this flag makes the next access reload from the store, which was emptied above.
        loaded = false
    }

    /**
     * Send pieces until the queue has to wait, and say when to come back.
     * Every failure is settled here, so a caller can treat the result as
     * nothing but "why, and how long to wait".
     */
    suspend fun run(): RunResult {
        runMutex.withLock {
            while (true) {
                when (val step = nextStepLocked()) {
                    NextStep.Idle -> return RunResult.Idle
                    is NextStep.Wait -> return RunResult.Again(step.delayMillis)
                    is NextStep.Send -> {
                        val piece = step.piece
                        val result = try {
                            PieceResult.Answer(api.sendPiece(piece.campId, piece.uploadId, piece.offset, step.bytes))
                        } catch (e: CancellationException) {
                            forget(piece.localId)
                            throw e
                        } catch (e: Exception) {
                            PieceResult.Failed(e)
                        } catch (e: Throwable) {
                            forget(piece.localId)
                            throw e
                        }
                        // Reporting the piece runs without cancellation so the
                        // item is not abandoned between the send and its settle;
                        // if reporting fails anyway, the in-flight mark is dropped.
                        val goOn = try {
                            withContext(NonCancellable) { pieceSentLocked(piece, result) }
                        } catch (e: Throwable) {
                            forget(piece.localId)
                            throw e
                        }
                        // false means the item was backed off, so the driver returns the time
                        // until the next due item.
                        if (!goOn) return waitResult(paused = false) ?: RunResult.Idle
                    }
                }
            }
        }
    }

    /**
     * Read the server and the disk, handing back the next piece that needs
     * sending. Holds [runMutex] while doing so.
     */
    suspend fun nextStep(): NextStep = runMutex.withLock { nextStepLocked() }

    /**
     * Report how a piece went. Returns true when the next step can be asked for
     * at once, false when the item is to be retried later.
     */
    suspend fun pieceSent(piece: OutgoingPiece, result: PieceResult): Boolean =
        runMutex.withLock { withContext(NonCancellable) { pieceSentLocked(piece, result) } }

    private suspend fun nextStepLocked(): NextStep {
        while (true) {
            val picked: QueuedUpload = mutex.withLock {
                ensureLoaded()
                val due = now()
                // Items are taken in queue order. An item is skipped when it is parked, not yet
                // due, or already handed out.
                _items.value.firstOrNull { it.refusal == null && it.nextAttemptAt <= due && it.localId !in inFlight }
            } ?: run {
                val again = waitResult(paused = false)
                return if (again != null) NextStep.Wait(again.delayMillis) else NextStep.Idle
            }
            // The connection does not allow uploads right now: wait on the paused beat.
            if (!allowedNow()) return waitResult(paused = true)?.let { NextStep.Wait(it.delayMillis) } ?: NextStep.Idle
            when (val prepared = prepare(picked)) {
                is Prepared.Ready -> {
                    mutex.withLock {
                        inFlight[picked.localId] = prepared.item
                        _active.value = picked.localId
                    }
                    return prepared.step
                }
                is Prepared.Settle -> {
                    // Settling runs without cancellation so the outcome is persisted even if the
                    // caller is cancelled.
                    withContext(NonCancellable) { settle(picked, prepared.outcome) }
                    // Retry ends this call with a wait. Done, Cancelled and Refused loop on to the
                    // next item.
                    if (prepared.outcome == Outcome.Retry) {
                        val again = waitResult(paused = false)
                        return if (again != null) NextStep.Wait(again.delayMillis) else NextStep.Idle
                    }
                }
            }
        }
    }

    private suspend fun prepare(start: QueuedUpload): Prepared {
        var item: QueuedUpload = start
        while (true) {
            try {
                return prepareAt(item)
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException.Http) {
                // A 404 on an upload the item already holds starts it over, but only once per
                // local id this session. Any later 404 is classified like other failures.
                if (e.status == 404 && item.uploadId != null && item.localId !in restarted) {
                    item = restart(item) ?: return Prepared.Settle(Outcome.Cancelled)
                } else {
                    // The state is no longer trusted, so the next attempt asks the server for
                    // status again.
                    confirmed.remove(item.localId)
                    return Prepared.Settle(classify(e))
                }
            } catch (e: Exception) {
                confirmed.remove(item.localId)
                return Prepared.Settle(classify(e))
            }
        }
    }

    private suspend fun prepareAt(start: QueuedUpload): Prepared {
        var item: QueuedUpload = start
        val kept = item.uploadId
        // A new item always starts an upload. A kept upload is asked for status only when it has
        // not been confirmed this session.
        if (item.localId !in confirmed || kept == null) {
            val status = when {
                kept == null -> api.startUpload(item.campId, item.folder, item.name, item.size)
                else -> api.uploadStatus(item.campId, kept)
            }
            // The item was cancelled or removed while the server answered, so the upload just
            // started or looked up is dropped.
            item = progress(item, status.id, status.offset)
                ?: return Prepared.Settle(dropOnServer(item.campId, status.id))
            confirmed.add(item.localId)
            if (status.done) return Prepared.Settle(Outcome.Done)
        }
        return readPiece(item)
    }

    private fun readPiece(item: QueuedUpload): Prepared {
        // Reaching the size counts as done without sending. A zero-byte file is therefore done
        // right after its upload starts.
        if (item.offset >= item.size) return Prepared.Settle(Outcome.Done)
        // Each piece is at most maxPiece and never more than what remains. For example, size 200
        // KiB, offset 128 KiB and maxPiece 128 KiB give a 72 KiB piece.
        val length = minOf(item.maxPiece, item.size - item.offset).toInt()
        // A missing source or a short read is refused for the user rather than
        // retried.
        val bytes = files.read(item.file, item.offset, length)?.takeIf { it.size == length }
            ?: return Prepared.Settle(Outcome.Refused(UploadRefusal(0, FILE_MISSING)))
        return Prepared.Ready(
            item = item,
            step = NextStep.Send(
                piece = OutgoingPiece(item.localId, item.campId, requireNotNull(item.uploadId), item.offset, length),
                bytes = bytes,
            ),
        )
    }

    private suspend fun pieceSentLocked(piece: OutgoingPiece, result: PieceResult): Boolean {
        val (item, current) = mutex.withLock {
            ensureLoaded()
            _active.value = null
            inFlight.remove(piece.localId) to _items.value.firstOrNull { it.localId == piece.localId }
                ?.takeIf { piece.localId !in cancelled }
        }
        // The item was removed or marked while its piece was out. item is null when the in-flight
        // map was cleared in the meantime, and then there is nothing to settle. true lets the
        // driver move on to another item.
        if (current == null) {
            item?.let {
                dropOnServer(piece.campId, piece.uploadId)
                settle(it, Outcome.Cancelled)
            }
            mutex.withLock { cancelled.remove(piece.localId) }
            return true
        }

        val outcome: Outcome? = when (result) {
            is PieceResult.Failed -> {
                val e = result.error
                if (e is ApiException.Http && e.status == 404 && piece.localId !in restarted) {
                    // The server no longer knows this upload: start it over once
                    // instead of counting a failure.
                    if (restart(current) == null) Outcome.Cancelled else null
                } else {
                    confirmed.remove(piece.localId)
                    classify(e)
                }
            }
            is PieceResult.Answer -> when (val answer = result.answer) {
                is PieceAnswer.Accepted ->
                    if (answer.upload.done) Outcome.Done else moved(current, piece, answer.upload.offset)
                is PieceAnswer.WrongOffset ->
                    if (answer.offset != piece.offset) {
                        moved(current, piece, answer.offset)
                    } else {
                        // The server rejected the piece at the offset it reports
                        // itself; confirm the upload again before the retry.
                        confirmed.remove(piece.localId)
                        Outcome.Retry
                    }
            }
        }
        // The copy handed out for sending is preferred, so settling deletes the file it was read
        // from.
        if (outcome != null) settle(item ?: current, outcome)
        // Only Retry stops the loop. A null outcome (followed offset or restart) means the same
        // item continues at once.
        return outcome != Outcome.Retry
    }

    /** Follow the server to [offset], or drop the server-side upload when the item is gone. */
    private suspend fun moved(current: QueuedUpload, piece: OutgoingPiece, offset: Long): Outcome? =
        if (progress(current, piece.uploadId, offset) == null) {
            dropOnServer(piece.campId, piece.uploadId)
        } else {
            // The new offset came from the server, so the next piece can be read without a status
            // call.
            confirmed.add(piece.localId)
            null
        }

    /**
     * Start the item's upload over. Returns the updated item, or null when it
     * was cancelled or is no longer queued.
     */
    private suspend fun restart(item: QueuedUpload): QueuedUpload? {
        restarted.add(item.localId)
        confirmed.remove(item.localId)
        // Clearing the upload id makes the next prepare start a fresh server-side upload from
        // offset 0.
        return progress(item, uploadId = null, offset = 0L)
    }

    private suspend fun forget(localId: String) = mutex.withLock {
        inFlight.remove(localId)
        confirmed.remove(localId)
        if (_active.value == localId) _active.value = null
    }

    /**
     * How long the drivers should wait before the queue has ready work, or null
     * when nothing is waiting. A [paused] queue waits at least
     * [PAUSED_RETRY_MS].
     */
    private suspend fun waitResult(paused: Boolean): RunResult.Again? = mutex.withLock {
        // Items already handed out are left out, so their own due time does not shorten the wait.
        val waiting = _items.value.filter { it.refusal == null && it.localId !in inFlight }
        val first = waiting.minOfOrNull { it.nextAttemptAt } ?: return null
        // An overdue item gives a zero wait. When paused, the wait is raised to at least 60 s, so
        // an item due in 10 s still waits 60 s.
        val delay = (first - now()).coerceAtLeast(0)
        RunResult.Again(if (paused) maxOf(delay, PAUSED_RETRY_MS) else delay)
    }

    private suspend fun progress(item: QueuedUpload, uploadId: String?, offset: Long): QueuedUpload? =
        withContext(NonCancellable) {
            mutex.withLock {
                val current = _items.value.firstOrNull { it.localId == item.localId }
                if (item.localId in cancelled || current == null) {
                    null
                } else {
                    val updated = current.copy(
                        uploadId = uploadId,
                        offset = offset.coerceIn(0, current.size),
                        attempts = 0,
                    )
                    // Any recorded progress resets the attempt count. The offset is clamped to [0,
                    // size].
                    save(_items.value.map { if (it.localId == item.localId) updated else it })
                    updated
                }
            }
        }

    private suspend fun dropOnServer(campId: String, uploadId: String): Outcome {
        runCatching { api.cancelUpload(campId, uploadId) }
        return Outcome.Cancelled
    }

    /**
     * Record an outcome. Done removes the item and counts it; a cancelled or
     * vanished item only loses its local copy; Refused parks it and Retry
     * backs it off.
     */
    private suspend fun settle(item: QueuedUpload, outcome: Outcome) {
        val local = mutex.withLock {
            // Removing the mark consumes it, so a later piece for the same id is not treated as
            // cancelled.
            val stopped = cancelled.remove(item.localId)
            val current = _items.value.firstOrNull { it.localId == item.localId }
            when {
                outcome == Outcome.Done -> {
                    current?.let { save(_items.value - it) }
                    // Done is counted even when the item had already left the queue.
                    _finished.value += 1
                    true
                }
                // Cancelled or no longer queued: only the local copy is left.
                stopped || outcome == Outcome.Cancelled || current == null -> true
                outcome is Outcome.Refused -> {
                    save(_items.value.map {
                        // current was taken from this same list, so identity picks exactly that
                        // entry.
                        if (it === current) it.copy(attempts = it.attempts + 1, refusal = outcome.refusal) else it
                    })
                    false
                }
                outcome == Outcome.Retry -> {
                    // current cannot be null here, because the branch above handled that case.
                    val attempts = current.attempts + 1
                    val waitUntil = now() + backoffMillis(attempts)
                    save(_items.value.map {
                        if (it === current) it.copy(attempts = attempts, nextAttemptAt = waitUntil) else it
                    })
                    false
                }
                else -> false
            }
        }
        // The local copy is deleted outside the lock.
        if (local) files.delete(item.file)
    }

    private suspend fun ensureLoaded() {
        if (loaded) return
        val serialized = store.get(KEY)
        // A stored queue that fails to decode is replaced by an empty one rather than raised. Its
        // entries are dropped along with their progress.
        _items.value = serialized?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() } ?: emptyList()
        _mobileData.value = store.get(KEY_MOBILE_DATA) == "true"
        loaded = true
    }

    private suspend fun save(items: List<QueuedUpload>) {
        store.put(KEY, json.encodeToString(serializer, items))
        _items.value = items
    }

    /** Progress of the queue and of the item being sent. */
    fun progress(): UploadProgress = progressOf(_items.value, _active.value)

    private sealed interface Prepared {
        class Settle(val outcome: Outcome) : Prepared
        class Ready(val item: QueuedUpload, val step: NextStep.Send) : Prepared
    }

    companion object {
        private const val KEY = "camp_uploads_v1"
        private const val KEY_MOBILE_DATA = "camp_uploads_mobile_data"

        // Smallest piece size a queued upload may use.
        private const val MIN_PIECE = 64 * 1024L

        private const val BASE_BACKOFF_MS = 5_000L
        private const val MAX_BACKOFF_MS = 15 * 60_000L

        // Shortest wait while the connection does not allow uploads.
        private const val PAUSED_RETRY_MS = 60_000L

        // Refusal code for a source file that is gone or shorter than expected.
        const val FILE_MISSING: String = "file_missing"

        /**
         * Classify a failure: a status that will never succeed on retry is the
         * user's to fix; anything else is worth backing off and trying again.
         */
        internal fun classify(e: Throwable): Outcome {
            if (e !is ApiException.Http) return Outcome.Retry
            val code = e.status
            // 408 and 429 are retried, and 507 is parked before the general 5xx range would retry
            // it. Every other HTTP status is parked under the server's error code, or under a
            // fallback name when that code is missing or blank.
            return when {
                code == 408 || code == 429 -> Outcome.Retry
                code == 507 -> Outcome.Refused(UploadRefusal(507, "insufficient_storage"))
                code in 500..599 -> Outcome.Retry
                else -> Outcome.Refused(UploadRefusal(code, e.error?.code?.takeIf { it.isNotBlank() } ?: codeFor(code)))
            }
        }

        private fun codeFor(status: Int): String = when (status) {
            403 -> "denied"
            404 -> "not_found"
            413 -> "too_large"
            422 -> "invalid_path"
            else -> "invalid"
        }

        fun backoffMillis(attempts: Int): Long {
            // The wait doubles per attempt from 5 s: attempt 1 waits 5 s, 2 waits 10 s and 8 waits
            // 640 s. From attempt 9 it stays at the 15-minute cap. Attempts of 0 or less are
            // treated like 1. The shift is clamped at 20, so the Long never overflows.
            val shift = (attempts - 1).coerceIn(0, 20)
            return (BASE_BACKOFF_MS shl shift).coerceAtMost(MAX_BACKOFF_MS)
        }

        @OptIn(ExperimentalUuidApi::class)
        fun newLocalId(): String = Uuid.random().toString()
    }
}
