// Stand-in: not a real trainer. A simulated FTMS indoor bike/trainer: it answers Control Point
// writes with FTMS response indications and produces Indoor Bike Data from a rider's cadence,
// slowed by the simulated grade or held at the target power. A spin-down it is asked for reports its
// steps as Fitness Machine Status: requested, stop pedalling, then success.
package app.caltetor.stubs.ble

class FtmsBikeStandIn(private val cadence: Double = 90.0, private val riderWatts: Int = 200) {
    var controlled = false
        private set
    var targetWatts: Int? = null
        private set
    var gradePercent: Double = 0.0
        private set
    /** The resistance level set, which slows the rider as a climb does. */
    var level: Double = 0.0
        private set
    /** The trainer's odometer in metres, counting since it was switched on. */
    @Volatile var meters = 0.0
        private set
    private val spinDown = java.util.concurrent.ConcurrentLinkedQueue<Int>()

    /** The indication answering one Control Point write. */
    fun control(frame: ByteArray): ByteArray {
        val op = frame[0].toInt() and 0xFF
        val result = when {
            op == 0x00 -> 1.also { controlled = true }
            !controlled -> 5
            op == 0x05 && frame.size >= 3 -> 1.also { targetWatts = s16(frame, 1) }
            op == 0x04 && frame.size >= 2 -> 1.also { level = (frame[1].toInt() and 0xFF) / 10.0; targetWatts = null }
            op == 0x11 && frame.size >= 7 -> 1.also { gradePercent = s16(frame, 3) / 100.0; targetWatts = null }
            op == 0x13 -> 1.also { spinDown.clear(); spinDown.addAll(listOf(0x01, 0x04, 0x02)) }
            op == 0x07 || op == 0x08 -> 1
            else -> 2
        }
        return byteArrayOf(0x80.toByte(), op.toByte(), result.toByte())
    }

    /** One second of riding: an Indoor Bike Data notification with speed, cadence, distance, power. */
    fun second(): ByteArray {
        val watts = targetWatts ?: riderWatts
        val kmh = (36.0 - gradePercent * 2.5 - level).coerceIn(5.0, 60.0)
        meters += kmh / 3.6
        return Le().u16(0x04 or 0x10 or 0x40).u16((kmh * 100).toInt()).u16((cadence * 2).toInt())
            .u24(meters.toInt()).u16(watts).bytes()
    }

    /** The next Fitness Machine Status of a spin-down under way, or null. */
    fun status(): ByteArray? = spinDown.poll()?.let { byteArrayOf(0x14, it.toByte()) }

    private fun s16(b: ByteArray, at: Int) = ((b[at].toInt() and 0xFF) or (b[at + 1].toInt() shl 8)).toShort().toInt()
}
