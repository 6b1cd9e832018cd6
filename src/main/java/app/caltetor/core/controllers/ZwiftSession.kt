package app.caltetor.core.controllers

/**
 * The message side of a Zwift-protocol controller: the "RideOn" handshake, and decoding its
 * notifications into [ControllerEvent]s. A notification is a type byte and a protobuf body; in a
 * button message each field is one key, 0 while it is held down.
 */
class ZwiftSession(private val crypto: ControllerCrypto?) {

    enum class Mode { NONE, PLAIN }

    var mode = Mode.NONE
        private set

    /** The opening write. The [crypto] platform offers no key agreement, so it opens plainly too. */
    fun start(): ByteArray = RIDE_ON

    fun plainFallback(): ByteArray = RIDE_ON

    fun onBytes(bytes: ByteArray): ControllerEvent? {
        if (bytes.size >= RIDE_ON.size && bytes.copyOfRange(0, RIDE_ON.size).contentEquals(RIDE_ON)) {
            mode = Mode.PLAIN
            return ControllerEvent.Ready
        }
        val type = bytes.firstOrNull()?.toInt()?.and(0xFF) ?: return null
        val fields = fields(bytes, 1) ?: return null
        return when (type) {
            BATTERY -> fields[1]?.let { ControllerEvent.Battery(it.toInt()) }
            BUTTONS -> ControllerEvent.Buttons(
                null,
                KEYS.filter { (field, _) -> fields[field] == 0L }.map { it.second }.toSet(),
            )
            else -> null
        }
    }

    fun vibrate(): ByteArray? = if (mode == Mode.PLAIN) VIBRATE else null

    fun reset() {
        mode = Mode.NONE
    }

    /** The varint fields of a protobuf body from [from]; null when it is not one. */
    private fun fields(bytes: ByteArray, from: Int): Map<Int, Long>? {
        val out = mutableMapOf<Int, Long>()
        var i = from
        fun varint(): Long? {
            var v = 0L
            var shift = 0
            while (i < bytes.size) {
                val b = bytes[i++].toInt() and 0xFF
                v = v or ((b and 0x7F).toLong() shl shift)
                if (b and 0x80 == 0) return v
                shift += 7
            }
            return null
        }
        while (i < bytes.size) {
            val key = varint() ?: return null
            if (key and 7 != 0L) return null
            out[(key shr 3).toInt()] = varint() ?: return null
        }
        return out
    }

    private companion object {
        val RIDE_ON = "RideOn".encodeToByteArray()
        const val BUTTONS = 0x37
        const val BATTERY = 0x19
        val KEYS = listOf(1 to ControllerEvent.Key.UP, 2 to ControllerEvent.Key.DOWN, 3 to ControllerEvent.Key.SHIFT, 4 to ControllerEvent.Key.MODE)
        val VIBRATE = byteArrayOf(0x12, 0x12, 0x08, 0x0A, 0x06, 0x08, 0x02, 0x10, 0x00, 0x18, 0x20)
    }
}
