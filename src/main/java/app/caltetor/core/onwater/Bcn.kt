/*
 * Codes the beacon's little-endian frames. BcnRequest builds outbound frames of op, id and
 * arguments, and BcnMessage.decode splits inbound frames into responses and events. The other
 * decode helpers turn response payloads into info, slots, pending joins and roster pages, giving
 * null when a length does not fit. LeReader does the multi-byte reads for those payload decoders.
 */
package app.caltetor.core.onwater

import kotlinx.coroutines.flow.Flow

/**
 * Beacon frames, little-endian. Outbound: op, id, arguments. Inbound: kind 1 (response: op, id,
 * status, reason length, reason, payload) or kind 2 (event: code, payload).
 */
interface BcnTransport {
    val messages: Flow<ByteArray>
    suspend fun send(message: ByteArray)
    suspend fun close()
}

enum class BcnStatus { OK, IO, BUSY, DENIED, INVALID, UNKNOWN;
    companion object {
        /**
         * Codes index the enum from 0, so 2 gives BUSY; UNKNOWN's own code and anything past the
         * end both give UNKNOWN.
         */
        fun of(code: Int): BcnStatus = entries.getOrNull(code)?.takeIf { it != UNKNOWN } ?: UNKNOWN
    }
}

class BcnResponse(val op: Int, val id: Int, val status: BcnStatus, val reason: String?, val payload: ByteArray)

class BcnEvent(val code: Int, val payload: ByteArray)

sealed interface BcnMessage {
    class Response(val response: BcnResponse) : BcnMessage
    class Event(val event: BcnEvent) : BcnMessage

    companion object {
        /**
         * Example: bytes 1, 0x17, 3, 0, 0 followed by a payload give op 0x17, id 3, OK, no reason
         * and that payload. A leading byte other than 1 or 2 gives null.
         */
        fun decode(b: ByteArray): BcnMessage? = when {
            b.size >= 5 && b[0].toInt() == 1 -> {
                val n = b[4].toInt() and 0xFF
                // A reason length longer than the frame gives null; a zero length gives a null
                // reason, not an empty one.
                if (b.size < 5 + n) null else Response(
                    BcnResponse(
                        op = b[1].toInt() and 0xFF, id = b[2].toInt() and 0xFF,
                        status = BcnStatus.of(b[3].toInt() and 0xFF),
                        reason = if (n == 0) null else b.decodeToString(5, 5 + n),
                        payload = b.copyOfRange(5 + n, b.size),
                    ),
                )
            }
            b.size >= 2 && b[0].toInt() == 2 -> Event(BcnEvent(b[1].toInt() and 0xFF, b.copyOfRange(2, b.size)))
            else -> null
        }
    }
}

/**
 * The message reads like "beacon op 0x17: BUSY (reason)", with the bracket dropped when the reason
 * is null.
 */
class BcnRequestException(val op: Int, val status: BcnStatus, val reason: String?) :
    Exception("beacon op 0x${op.toString(16)}: $status${reason?.let { " ($it)" }.orEmpty()}")

data class BcnInfo(val version: Int) {
    companion object {
        fun decode(b: ByteArray): BcnInfo? = b.firstOrNull()?.let { BcnInfo(it.toInt() and 0xFF) }
    }
}

data class BcnDeviceSlot(val device: ULong, val slot: Int)

data class BcnSlot(val slot: Int, val device: ULong) {
    companion object {
        /**
         * Slot entries are 9 bytes with the slot first and the device after, the reverse of
         * deviceSlots. A length that is not a multiple of 9 gives null, and an empty payload gives
         * an empty list.
         */
        fun decodeAll(b: ByteArray): List<BcnSlot>? =
            if (b.size % 9 != 0) null else b.toList().chunked(9).map { c ->
                val r = LeReader(c.toByteArray())
                BcnSlot(c[0].toInt() and 0xFF, r.u64(1))
            }
    }
}

object BcnPending {
    fun decode(b: ByteArray): List<BcnDeviceSlot>? = deviceSlots(b, 0)
}

data class BcnRosterPage(val start: Int, val done: Boolean, val entries: List<BcnDeviceSlot>) {
    companion object {
        fun decode(b: ByteArray): BcnRosterPage? {
            if (b.size < 2) return null
            // Roster pages carry a start byte and a done byte before the entries; done is true for
            // any non-zero byte.
            val entries = deviceSlots(b, 2) ?: return null
            return BcnRosterPage(b[0].toInt() and 0xFF, b[1].toInt() != 0, entries)
        }
    }
}

/** Entries of 9 bytes from [from]: device (u64) then slot (u8). */
private fun deviceSlots(b: ByteArray, from: Int): List<BcnDeviceSlot>? {
    if ((b.size - from) % 9 != 0) return null
    val r = LeReader(b)
    // Offsets run from [from] in steps of 9. For example, 20 bytes from offset 2 give entries at 2
    // and 11, with their slots at 10 and 19.
    return (from until b.size step 9).map { BcnDeviceSlot(r.u64(it), b[it + 8].toInt() and 0xFF) }
}

enum class BcnWorkoutAction { START, STOP, RESET }

data class BcnKeyResult(val fp: Long?, val ok: Boolean)

data class BcnSnapshot(
    val info: BcnInfo,
    val slots: List<BcnSlot>,
    val pendingJoins: List<BcnDeviceSlot>,
    val roster: List<BcnDeviceSlot>,
)

object BcnRequest {
    fun info(id: Int) = frame(0x01, id)
    fun accept(id: Int, device: ULong) = frame(0x10, id) { u64(device) }
    fun refuse(id: Int, device: ULong) = frame(0x11, id) { u64(device) }
    fun join(id: Int, open: Boolean) = frame(0x12, id) { flag(open) }
    fun auto(id: Int, on: Boolean) = frame(0x13, id) { flag(on) }
    fun kick(id: Int, slot: Int, block: Boolean) = frame(0x14, id) { u8(slot); flag(block) }
    fun rosterForget(id: Int, device: ULong) = frame(0x15, id) { u64(device) }
    fun rosterGet(id: Int, start: Int) = frame(0x16, id) { u8(start) }
    fun slots(id: Int) = frame(0x17, id)
    fun pending(id: Int) = frame(0x18, id)
    /**
     * The action goes out as its enum position (START 0, STOP 1, RESET 2); distance and param go
     * out as 4-byte little-endian values.
     */
    fun workout(id: Int, action: BcnWorkoutAction, mask: Int, distanceM: Int, param: Int) =
        frame(0x20, id) { u8(action.ordinal); u8(mask); u32(distanceM); u32(param) }
    fun workoutPush(id: Int, mask: Int, k: Int, name: String, spec: String) =
        frame(0x21, id) { u8(mask); u8(k); text(name); text(spec) }
    fun raceAnnounce(id: Int, metres: Int, mask: Int, policy: Int) =
        frame(0x30, id) { u32(metres); u8(mask); u8(policy) }
    fun raceStart(id: Int, metres: Int, countdownS: Int, mask: Int, policy: Int) =
        frame(0x31, id) { u32(metres); u8(countdownS); u8(mask); u8(policy) }
    fun raceAbort(id: Int) = frame(0x32, id)
    fun raceFinish(id: Int) = frame(0x33, id)
    fun setName(id: Int, name: String) = frame(0x40, id) { text(name) }
    fun setKey(id: Int, key: ByteArray) = frame(0x41, id) { bytes(key) }

    private class Out {
        val b = java.io.ByteArrayOutputStream()
        /**
         * Each write keeps only the low byte, so u32 and u64 emit the least significant byte
         * first.
         */
        fun u8(v: Int) = b.write(v and 0xFF)
        fun flag(v: Boolean) = u8(if (v) 1 else 0)
        fun u32(v: Int) = repeat(4) { u8(v ushr (8 * it)) }
        fun u64(v: ULong) = repeat(8) { u8((v shr (8 * it)).toInt()) }
        /**
         * Byte strings and text carry a one-byte length prefix; text is UTF-8.
         */
        fun bytes(v: ByteArray) { u8(v.size); b.write(v) }
        fun text(v: String) = bytes(v.encodeToByteArray())
    }

    /**
     * Every frame begins with op, then id, and the arguments follow.
     */
    private fun frame(op: Int, id: Int, args: Out.() -> Unit = {}): ByteArray =
        Out().apply { u8(op); u8(id); args() }.b.toByteArray()
}

/** Little-endian reads from [b]. */
class LeReader(private val b: ByteArray) {
    /**
     * An index past the end throws, so the decoders above check lengths first; u32 returns a Long
     * to hold the full unsigned range.
     */
    fun u8(at: Int): Int = b[at].toInt() and 0xFF
    fun u32(at: Int): Long = (0 until 4).fold(0L) { acc, i -> acc or (u8(at + i).toLong() shl (8 * i)) }
    fun u64(at: Int): ULong = (0 until 8).fold(0UL) { acc, i -> acc or (u8(at + i).toULong() shl (8 * i)) }
}
