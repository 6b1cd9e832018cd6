package app.caltetor.core.pm5

/** Decoders for the PM's race replies (most significant byte first). */
object Pm5RaceData {

    data class RaceData(
        val strokeRate: Int,
        val falseStart: Boolean,
        val elapsedMs: Long,
        val distanceMeters: Double,
        val paceCs: Int,
        val finished: Boolean,
    )

    data class LogParams(val address: Int, val length: Int)

    // Race states in the race-data reply.
    const val RACE_FINISHED = 9
    const val RACE_FALSE_START = 10

    /** The hardware address, as the serial number shown on the monitor. */
    fun serial(bytes: ByteArray?): String? = bytes?.takeIf { it.size >= 4 }?.let { u(it, 0, 4).toString() }

    fun tickTimebase(bytes: ByteArray?): Float? =
        bytes?.takeIf { it.size >= 4 }?.let { Float.fromBits(u(it, 0, 4).toInt()) }

    /** Tick stamp, metres (0.1 m), pace (0.01 s), elapsed (0.01 s), stroke rate, race state. */
    fun raceData(bytes: ByteArray): RaceData? {
        if (bytes.size < 16) return null
        val state = bytes[15].toInt() and 0xFF
        return RaceData(
            strokeRate = bytes[14].toInt() and 0xFF,
            falseStart = state == RACE_FALSE_START,
            elapsedMs = u(bytes, 10, 4) * 10,
            distanceMeters = u(bytes, 4, 4) / 10.0,
            paceCs = u(bytes, 8, 2).toInt(),
            finished = state == RACE_FINISHED,
        )
    }

    fun lastSplitMs(bytes: ByteArray?): Long? = u32Reply(bytes)?.times(10)

    fun u32Reply(bytes: ByteArray?): Long? = bytes?.takeIf { it.size >= 4 }?.let { u(it, 0, 4) }

    fun logParams(bytes: ByteArray?): LogParams? =
        bytes?.takeIf { it.size >= 6 }?.let { LogParams(u(it, 0, 4).toInt(), u(it, 4, 2).toInt()) }

    /** The block after its leading byte count. */
    fun logBlock(bytes: ByteArray?): ByteArray? {
        if (bytes == null || bytes.isEmpty()) return null
        val n = minOf(bytes[0].toInt() and 0xFF, bytes.size - 1)
        return bytes.copyOfRange(1, 1 + n)
    }

    fun workoutHash(bytes: ByteArray?): String? =
        bytes?.takeIf { it.size >= 8 }?.copyOf(8)?.joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    fun workTimeMs(bytes: ByteArray?): Long? = u32Reply(bytes)?.times(10)

    fun workDistanceMeters(bytes: ByteArray?): Double? = u32Reply(bytes)?.div(10.0)

    private fun u(bytes: ByteArray, from: Int, n: Int): Long {
        var v = 0L
        for (i in from until from + n) v = (v shl 8) or (bytes[i].toLong() and 0xFF)
        return v
    }
}
