// Stand-in: not real sensors. A simulated power meter (Cycling Power Measurement with crank data)
// and speed/cadence sensor (CSC Measurement), producing the bytes the Bluetooth specifications define.
package app.caltetor.stubs.ble

class BikeSensorStandIn(private val watts: Int = 210, private val rpm: Int = 90, private val wheelRps: Double = 4.0) {
    private var seconds = 0

    /** One second: (Cycling Power Measurement, CSC Measurement). */
    fun second(): Pair<ByteArray, ByteArray> {
        seconds++
        val cranks = seconds * rpm / 60
        val wheels = (seconds * wheelRps).toLong()
        // Event times are those of the last whole turn, in 1/1024 s.
        val crankAt = cranks * 60 * 1024 / rpm
        val wheelAt = (wheels / wheelRps * 1024).toInt()
        val power = Le().u16(0x20).u16(watts).u16(cranks).u16(crankAt).bytes()
        val csc = Le().u8(0x03).u32(wheels).u16(wheelAt).u16(cranks).u16(crankAt).bytes()
        return power to csc
    }
}
