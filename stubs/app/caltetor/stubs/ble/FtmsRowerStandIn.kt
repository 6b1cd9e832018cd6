// Stand-in: not a real machine. A simulated FTMS rower that produces Rower Data notifications
// as the Bluetooth FTMS specification lays them out, for the project's own FTMS code to parse.
package app.caltetor.stubs.ble

/** Rows at [strokeRate] and [watts]; each [second] gives two notifications, split by "More Data". */
class FtmsRowerStandIn(private val strokeRate: Int = 24, private val watts: Int = 180, private val heartRate: Int? = 140) {
    private var seconds = 0
    private var meters = 0.0
    private var strokes = 0

    fun second(): List<ByteArray> {
        seconds++
        val pace = 500.0 / Math.cbrt(watts / 2.8)
        meters += 500.0 / pace
        strokes = seconds * strokeRate / 60
        // Part 1: More Data set, so no stroke fields; distance, pace, power, elapsed time.
        val first = Le().u16(0x01 or 0x04 or 0x08 or 0x20 or 0x800)
            .u24(meters.toInt()).u16(pace.toInt()).u16(watts).u16(seconds).bytes()
        // Part 2: stroke rate and count, and heart rate when there is one.
        val second = Le().u16(if (heartRate != null) 0x200 else 0).u8(strokeRate * 2).u16(strokes)
            .apply { heartRate?.let { u8(it) } }.bytes()
        return listOf(first, second)
    }
}
