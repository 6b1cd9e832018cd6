package app.caltetor.core.onwater

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Coach-side async command multiplexer: tracks in-flight requests by (op|id), a background demux coroutine,
 * a hot event flow, and typed helpers.
 *
 * Concurrency model:
 *  - Pending-request bookkeeping is guarded by a [Mutex] held only around the map mutations (never across
 *    a suspend point).
 *  - The background reader coroutine ([reader]) collects [BcnTransport.messages] once at construction;
 *    decodes and routes each frame to its pending deferred.
 *  - Public accessors never expose internal Job references / pending-bookkeeping.
 */
class CoachHub(
    private val transport: BcnTransport,
    scope: CoroutineScope,
) {
    private var nextId: Int = 0
    private val lock = Mutex()
    private val pending = HashMap<Int, CompletableDeferred<BcnResponse>>()
    /**
     * tryEmit never suspends the reader. Once 256 events are buffered, the oldest is discarded so
     * responses keep flowing.
     */
    private val _events = MutableSharedFlow<BcnEvent>(replay = 0, extraBufferCapacity = 256, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<BcnEvent> = _events.asSharedFlow()
    private val reader: Job

    init {
        // UNDISPATCHED runs the reader synchronously up to its first suspension, so the collector is
        // subscribed to `transport.messages` before the constructor returns.
        reader = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            transport.messages.collect { frame ->
                when (val msg = BcnMessage.decode(frame)) {
                    is BcnMessage.Response -> {
                        val r = msg.response
                        val k = key(r.op, r.id)
                        // Removed under the lock and completed outside it. A response with no
                        // pending entry is dropped, for example one arriving after its request
                        // timed out.
                        val d = lock.withLock { pending.remove(k) }
                        if (d != null) { d.complete(r) }
                    }
                    is BcnMessage.Event -> _events.tryEmit(msg.event)
                    else -> {}
                }
            }
        }
    }

    /**
     * Packs op above the 8-bit id, so op 0x16 with id 5 gives 0x1605. Ids from nextId are always
     * 0..255, so they never spill into the op bits.
     */
    private fun key(op: Int, id: Int) = (op shl 8) or id

    /** Send one request, await its matching response (timeout), with race-free pending cleanup. */
    suspend fun exchange(op: Int, timeoutMs: Long = TIMEOUT_MS, build: (Int) -> ByteArray): BcnResponse {
        val d = CompletableDeferred<BcnResponse>()
        // Declared outside the lock so the finally block can rebuild the same key.
        var id = 0
        lock.withLock {
            id = nextId
            // Ids wrap from 255 back to 0, matching the 8 bits that key() reserves for them.
            nextId = (nextId + 1) and 0xff
            pending[key(op, id)] = d
        }
        try {
            transport.send(build(id))
            return kotlinx.coroutines.withTimeout(timeoutMs) { d.await() }
        } finally {
            // Runs on success, timeout, send failure or cancellation, so no entry outlives its
            // caller. If the reader already removed the entry, this does nothing.
            lock.withLock { pending.remove(key(op, id)) }
        }
    }

    private suspend fun ok(op: Int, build: (Int) -> ByteArray): ByteArray {
        val r = exchange(op, build = build)
        // Any non-OK status becomes an exception tagged with the op.
        if (r.status != BcnStatus.OK) throw BcnRequestException(op, r.status, r.reason)
        return r.payload
    }

    private fun short(op: Int): Nothing = throw BcnRequestException(op, BcnStatus.UNKNOWN, "short payload")

    // Identity / pairing
    suspend fun info(): BcnInfo = BcnInfo.decode(ok(0x01, BcnRequest::info)) ?: short(0x01)
    suspend fun accept(device: ULong): Int =
        (ok(0x10) { BcnRequest.accept(it, device) }.firstOrNull() ?: short(0x10)).toInt() and 0xFF
    suspend fun refuse(device: ULong) { ok(0x11) { BcnRequest.refuse(it, device) } }
    suspend fun setJoinOpen(open: Boolean) { ok(0x12) { BcnRequest.join(it, open) } }
    suspend fun setAutoAccept(on: Boolean) { ok(0x13) { BcnRequest.auto(it, on) } }
    suspend fun kick(slot: Int, block: Boolean) { ok(0x14) { BcnRequest.kick(it, slot, block) } }
    suspend fun rosterForget(device: ULong) { ok(0x15) { BcnRequest.rosterForget(it, device) } }

    /** Paginate-all roster fetch (binds returned start, stop on done/empty). */
    suspend fun roster(): List<BcnDeviceSlot> {
        val out = mutableListOf<BcnDeviceSlot>()
        var start = 0
        while (true) {
            val page = BcnRosterPage.decode(ok(0x16) { BcnRequest.rosterGet(it, start) }) ?: short(0x16)
            out += page.entries
            // The empty-page check ends the loop even if the host never sets done.
            if (page.done || page.entries.isEmpty()) break
            // The next page starts after the entries received: start 0 with 8 entries asks for 8
            // next.
            start = page.start + page.entries.size
        }
        return out
    }
    suspend fun slots(): List<BcnSlot> = BcnSlot.decodeAll(ok(0x17) { BcnRequest.slots(it) }) ?: short(0x17)
    suspend fun pendingJoins(): List<BcnDeviceSlot> = BcnPending.decode(ok(0x18) { BcnRequest.pending(it) }) ?: short(0x18)

    // Workout (0x20-0x21)
    /** Sends a workout action to the devices in [mask]. Returns the host command id. */
    suspend fun workout(action: BcnWorkoutAction, mask: Int, distanceM: Int, param: Int = 0): Int =
        cmdId(0x20, ok(0x20) { BcnRequest.workout(it, action, mask, distanceM, param) })
    /** Pushes the named workout `spec` to slot [k]; returns the first two payload bytes. */
    suspend fun workoutPush(mask: Int, k: Int, name: String, spec: String): Pair<Int, Int> {
        val p = ok(0x21) { BcnRequest.workoutPush(it, mask, k, name, spec) }
        if (p.size < 2) short(0x21)
        // Masking stops sign extension, so byte 0xFF becomes 255 rather than -1.
        val slot: Int = p[0].toInt() and 0xFF
        val rxMask: Int = p[1].toInt() and 0xFF
        return Pair(slot, rxMask)
    }

    // Regatta / race (0x30-0x33)
    /** Announces a race over `metres`. Returns the host command id. */
    suspend fun raceAnnounce(metres: Int, mask: Int, policy: Int): Int =
        cmdId(0x30, ok(0x30) { BcnRequest.raceAnnounce(it, metres, mask, policy) })
    /** Race start after a `countdownS` countdown. */
    suspend fun raceStart(metres: Int, countdownS: Int, mask: Int, policy: Int): Pair<Int, Int> {
        val p = ok(0x31) { BcnRequest.raceStart(it, metres, countdownS, mask, policy) }
        if (p.size < 2) short(0x31)
        val slot: Int = p[0].toInt() and 0xFF
        val rxMask: Int = p[1].toInt() and 0xFF
        return Pair(slot, rxMask)
    }
    /** Abort the running race. */
    suspend fun raceAbort(): Int = cmdId(0x32, ok(0x32) { BcnRequest.raceAbort(it) })
    /** Finish the race. */
    suspend fun raceFinish(): Int = cmdId(0x33, ok(0x33) { BcnRequest.raceFinish(it) })

    // Identity mutations
    suspend fun setName(name: String) { ok(0x40) { BcnRequest.setName(it, name) } }

    // Key rotation — optional U32 fingerprint in the response body
    /** Returns a [BcnKeyResult] carrying the (optional) fingerprint on OK/IO; other statuses throw. */
    suspend fun setKey(key: ByteArray): BcnKeyResult {
        val r = exchange(0x41) { BcnRequest.setKey(it, key) }
        // The fingerprint is read only when at least four payload bytes are present.
        val fp: Long? = if (r.payload.size >= 4) LeReader(r.payload).u32(0) else null
        return when (r.status) {
            // An OK reply must carry the 4-byte fingerprint, while IO accepts its absence.
            BcnStatus.OK -> BcnKeyResult(fp = fp ?: short(0x41), ok = true)
            BcnStatus.IO -> BcnKeyResult(fp = fp, ok = false)
            else -> throw BcnRequestException(0x41, r.status, r.reason)
        }
    }

    /** One-shot: info + slots + pending joins + roster. */
    suspend fun snapshot(): BcnSnapshot =
        BcnSnapshot(info(), slots(), pendingJoins(), roster())

    suspend fun close() {
        // Stops demultiplexing before the transport closes. Callers still awaiting a response then
        // end at their timeout.
        reader.cancel()
        transport.close()
    }

    /** Extract the command id (first payload byte). Throws [BcnRequestException] (op-tagged) if the payload is empty. */
    private fun cmdId(op: Int, p: ByteArray) = (p.firstOrNull() ?: short(op)).toInt() and 0xFF

    companion object {
        /** Default control-request timeout (3 s). */
        const val TIMEOUT_MS = 3_000L
    }
}
