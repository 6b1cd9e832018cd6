// Stand-in: not a real treadmill. A simulated FTMS treadmill: it answers Control Point writes
// (request control, start/stop, target speed in 0.01 km/h, target inclination in 0.1 %) with
// FTMS response indications, and produces Treadmill Data with the belt's speed, distance,
// incline and elapsed time, the belt following the target speed.
package app.caltetor.stubs.ble

class FtmsTreadmillStandIn(kmh: Double = 10.0) {
    var controlled = false
        private set
    /** The belt's speed, km/h; a target speed sets it. */
    var speedKmh: Double = kmh
        private set
    var inclinePercent: Double = 0.0
        private set
    /** The belt's odometer in metres, counting since it was switched on. */
    @Volatile var meters = 0.0
        private set
    private var seconds = 0

    /** The indication answering one Control Point write. */
    fun control(frame: ByteArray): ByteArray {
        val op = frame[0].toInt() and 0xFF
        val result = when {
            op == 0x00 -> 1.also { controlled = true }
            !controlled -> 5
            op == 0x02 && frame.size >= 3 -> 1.also { speedKmh = u16(frame, 1) / 100.0 }
            op == 0x03 && frame.size >= 3 -> 1.also { inclinePercent = u16(frame, 1).toShort() / 10.0 }
            op == 0x07 || op == 0x08 -> 1
            else -> 2
        }
        return byteArrayOf(0x80.toByte(), op.toByte(), result.toByte())
    }

    /** One second on the belt: speed, total distance, inclination and ramp angle, elapsed time. */
    fun second(): ByteArray {
        seconds++
        meters += speedKmh / 3.6
        return Le().u16(0x04 or 0x08 or 0x400).u16((speedKmh * 100).toInt()).u24(meters.toInt())
            .u16((inclinePercent * 10).toInt()).u16(0).u16(seconds).bytes()
    }

    private fun u16(b: ByteArray, at: Int) = (b[at].toInt() and 0xFF) or ((b[at + 1].toInt() and 0xFF) shl 8)
}
