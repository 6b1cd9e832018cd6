package app.caltetor.core.flywheel

/** An RP3 pulse notification: the times between flywheel pulses as u32 little-endian tick counts. */
object Rp3Packet {
    fun intervals(bytes: ByteArray, tickSeconds: Double): List<Double> =
        (0 until bytes.size / 4).mapNotNull { i ->
            var ticks = 0L
            for (b in 0 until 4) ticks = ticks or ((bytes[i * 4 + b].toLong() and 0xFF) shl (8 * b))
            if (ticks == 0L) null else ticks * tickSeconds
        }
}
