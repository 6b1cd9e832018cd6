// Stand-in: not a real beacon. A simulated on-water beacon with eight boat slots, a roster of known
// devices and a join list, in the frames the project's own beacon code writes and reads: its info
// (version 1) on the info characteristic; each request (op, id, arguments) answered on the message
// characteristic by a response (kind 1, op, id, status, reason, payload); boats asking to join with
// [requestJoin] send events (kind 2: 1 join asked, 2 joined; payload device u64 and slot u8).
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import java.util.zip.CRC32
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class BeaconStandIn(
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    override val identifier: String = "beacon-stand-in",
) : StandInAdvertisement {
    override var name: String = "Beacon stand-in"
        private set
    /**
     * The signal strength is fixed here, while a real Bluetooth device's RSSI changes with
     * distance and surroundings.
     */
    override val rssi: Int = -58
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    private val slots = arrayOfNulls<ULong>(SLOTS)
    private val roster = LinkedHashMap<ULong, Int>()
    private val pending = LinkedHashMap<ULong, Int>()
    private val blocked = HashSet<ULong>()
    private var joinOpen = false
    private var autoAccept = false
    private var command = 0

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { if (it == Uuid.parse(INFO)) byteArrayOf(1) else ByteArray(0) },
        onWrite = { uuid, data -> if (uuid == Uuid.parse(WRITE) && data.size >= 2) answer(data) },
    )

    override fun peripheral(): Peripheral = device

    /** A boat's [device] asks to join while joining is open. */
    @Synchronized fun requestJoin(device: ULong) {
        if (!joinOpen || device in blocked) return
        val slot = roster[device] ?: freeSlot() ?: return
        if (autoAccept) {
            take(device, slot)
            event(JOINED, device, slot)
        } else {
            pending[device] = slot
            event(JOIN_ASKED, device, slot)
        }
    }

    @Synchronized private fun StandInPeripheral.answer(f: ByteArray) {
        val op = f[0].toInt() and 0xFF
        val id = f[1].toInt() and 0xFF
        val a = Args(f)
        fun ok(payload: ByteArray = ByteArray(0)) = notify(MESSAGE, Le().u8(1).u8(op).u8(id).u8(0).u8(0).bytes() + payload)
        fun fail(status: Int, reason: String) {
            val r = reason.encodeToByteArray()
            notify(MESSAGE, Le().u8(1).u8(op).u8(id).u8(status).u8(r.size).bytes() + r)
        }
        when (op) {
            0x01 -> ok(byteArrayOf(1))
            0x10 -> {
                val dev = a.u64()
                val slot = pending.remove(dev)
                if (slot == null) fail(INVALID, "not pending") else { take(dev, slot); ok(byteArrayOf(slot.toByte())) }
            }
            0x11 -> if (pending.remove(a.u64()) == null) fail(INVALID, "not pending") else ok()
            0x12 -> { joinOpen = a.u8() != 0; ok() }
            0x13 -> { autoAccept = a.u8() != 0; ok() }
            0x14 -> {
                val slot = a.u8()
                val dev = slots.getOrNull(slot)
                if (dev == null) fail(INVALID, "empty slot") else {
                    slots[slot] = null
                    if (a.u8() != 0) blocked += dev
                    ok()
                }
            }
            0x15 -> { roster.remove(a.u64()); ok() }
            0x16 -> {
                val start = a.u8()
                val page = roster.entries.drop(start).take(PAGE)
                val le = Le().u8(start).u8(if (start + page.size >= roster.size) 1 else 0)
                page.forEach { (dev, slot) -> u64(le, dev).u8(slot) }
                ok(le.bytes())
            }
            0x17 -> {
                val le = Le()
                slots.forEachIndexed { slot, dev -> if (dev != null) u64(le.u8(slot), dev) }
                ok(le.bytes())
            }
            0x18 -> {
                val le = Le()
                pending.forEach { (dev, slot) -> u64(le, dev).u8(slot) }
                ok(le.bytes())
            }
            0x20, 0x30, 0x32, 0x33 -> ok(byteArrayOf(nextCommand().toByte()))
            0x21 -> { val mask = a.u8(); ok(byteArrayOf(a.u8().toByte(), (mask and occupied()).toByte())) }
            0x31 -> { a.u32(); a.u8(); ok(byteArrayOf(nextCommand().toByte(), (a.u8() and occupied()).toByte())) }
            0x40 -> { this@BeaconStandIn.name = a.text().decodeToString(); ok() }
            0x41 -> ok(Le().u32(CRC32().apply { update(a.text()) }.value).bytes())
            else -> fail(INVALID, "unknown op")
        }
    }

    private fun take(device: ULong, slot: Int) {
        slots[slot] = device
        roster[device] = slot
    }

    private fun freeSlot(): Int? = slots.indices.firstOrNull { slots[it] == null && it !in pending.values }

    private fun occupied(): Int = slots.indices.filter { slots[it] != null }.sumOf { 1 shl it }

    private fun nextCommand(): Int = ++command and 0xFF

    private fun event(code: Int, device: ULong, slot: Int) =
        this.device.notify(MESSAGE, u64(Le().u8(2).u8(code), device).u8(slot).bytes())

    private fun u64(le: Le, v: ULong): Le = le.u32((v and 0xFFFFFFFFu).toLong()).u32((v shr 32).toLong())

    private class Args(private val f: ByteArray) {
        private var at = 2
        fun u8(): Int = f.getOrNull(at++)?.toInt()?.and(0xFF) ?: 0
        fun u32(): Long = (0 until 4).fold(0L) { acc, i -> acc or (u8().toLong() shl (8 * i)) }
        fun u64(): ULong = (0 until 8).fold(0UL) { acc, i -> acc or (u8().toULong() shl (8 * i)) }
        fun text(): ByteArray = ByteArray(u8()) { u8().toByte() }
    }

    private companion object {
        const val SERVICE = "b2c50001-3ae1-420c-8233-13171cf49695"
        const val INFO = "b2c50002-3ae1-420c-8233-13171cf49695"
        const val WRITE = "b2c50003-3ae1-420c-8233-13171cf49695"
        const val MESSAGE = "b2c50004-3ae1-420c-8233-13171cf49695"
        const val SLOTS = 8
        const val PAGE = 8
        const val INVALID = 4
        const val JOIN_ASKED = 1
        const val JOINED = 2
    }
}
