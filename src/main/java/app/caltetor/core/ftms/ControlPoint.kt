package app.caltetor.core.ftms

/** Fitness Machine Control Point frames, and the machine's `0x80` response indications. */
object ControlPoint {
    const val REQUEST_CONTROL = 0x00
    const val TARGET_SPEED = 0x02
    const val TARGET_INCLINATION = 0x03
    const val TARGET_RESISTANCE = 0x04
    const val TARGET_POWER = 0x05
    const val START = 0x07
    const val STOP = 0x08
    const val SIMULATION = 0x11
    const val SPIN_DOWN = 0x13
    private const val RESPONSE = 0x80

    fun requestControl(): ByteArray = byteArrayOf(REQUEST_CONTROL.toByte())

    /** Spin Down Control with the parameter "start". */
    fun spinDown(): ByteArray = byteArrayOf(SPIN_DOWN.toByte(), 0x01)

    /** The opcode followed by [values], each written little-endian in [sizes] bytes. */
    fun frame(opcode: Int, vararg values: Pair<Int, Int>): ByteArray {
        val out = ArrayList<Byte>()
        out += opcode.toByte()
        for ((value, size) in values) for (i in 0 until size) out += (value shr (8 * i)).toByte()
        return out.toByteArray()
    }

    /** The response in an indication, or null when the bytes are not one. */
    fun responseOf(bytes: ByteArray): Response? {
        if (bytes.size < 3 || bytes[0].toInt() and 0xFF != RESPONSE) return null
        val result = Result.entries.firstOrNull { it.code == bytes[2].toInt() and 0xFF } ?: return null
        return Response(bytes[1].toInt() and 0xFF, result)
    }

    data class Response(val opcode: Int, val result: Result) {
        /** Whether this answers [frame], by its opcode. */
        fun answers(frame: ByteArray): Boolean = frame.isNotEmpty() && opcode == frame[0].toInt() and 0xFF
    }

    enum class Result(val code: Int) {
        SUCCESS(1), OP_NOT_SUPPORTED(2), INVALID_PARAMETER(3), FAILED(4), CONTROL_NOT_PERMITTED(5)
    }
}
