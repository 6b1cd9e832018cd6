package app.caltetor.core.pm5

/**
 * The core-temperature sensor's service: its temperature notifications and the control point
 * through which it is given the heart rate of an outside strap.
 */
object CoreTempControl {
    const val SERVICE = "00002100-5b1e-4347-b07c-97b514dae121"
    const val TEMPERATURE = "00002101-5b1e-4347-b07c-97b514dae121"
    const val CONTROL_POINT = "00002102-5b1e-4347-b07c-97b514dae121"
    const val BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb"
    const val BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb"

    /** Op code of the heart-rate feed: one byte of bpm, 0 releases the feed. */
    const val FEED_HEART_RATE = 0x13
    private const val RESPONSE = 0x80

    enum class Result(val code: Int) { SUCCESS(1), NOT_SUPPORTED(2), INVALID(3), FAILED(4) }

    fun feed(bpm: Int?): ByteArray = byteArrayOf(FEED_HEART_RATE.toByte(), (bpm ?: 0).coerceIn(0, 255).toByte())

    /** The control point's answer to [opCode]: `0x80, op code, result`; null for anything else. */
    fun result(answer: ByteArray, opCode: Int = FEED_HEART_RATE): Result? {
        if (answer.size < 3 || answer[0].toInt() and 0xFF != RESPONSE || answer[1].toInt() and 0xFF != opCode) return null
        return Result.entries.firstOrNull { it.code == answer[2].toInt() and 0xFF } ?: Result.FAILED
    }

    /**
     * A temperature notification. Flags: bit 0 skin temperature present, bit 1 a reserved
     * temperature present, bit 2 quality byte present, bit 3 degrees Fahrenheit, bit 4 heart rate
     * present, bit 5 heat strain index present. Then the core temperature (sint16, 0.01 degrees,
     * 0x7FFF when not yet known) and the present fields in that order: sint16 temperatures,
     * uint8 quality, uint8 heart rate, uint8 heat strain index in tenths.
     */
    fun reading(bytes: ByteArray): CoreReading? {
        if (bytes.size < 3) return null
        val flags = bytes[0].toInt() and 0xFF
        val fahrenheit = flags and 0x08 != 0
        var i = 1
        fun temp(): Double? {
            if (i + 1 >= bytes.size) return null
            val raw = ((bytes[i].toInt() and 0xFF) or (bytes[i + 1].toInt() shl 8)).also { i += 2 }
            if (raw == 0x7FFF) return null
            val v = raw / 100.0
            return if (fahrenheit) (v - 32) * 5 / 9 else v
        }
        fun byte(): Int? = if (i < bytes.size) bytes[i++].toInt() and 0xFF else null
        val core = temp()
        val skin = if (flags and 0x01 != 0) temp() else null
        if (flags and 0x02 != 0) temp()
        if (flags and 0x04 != 0) byte()
        if (flags and 0x10 != 0) byte()
        val hsi = if (flags and 0x20 != 0) byte()?.let { it / 10.0 } else null
        return CoreReading(core, skin, hsi)
    }
}
