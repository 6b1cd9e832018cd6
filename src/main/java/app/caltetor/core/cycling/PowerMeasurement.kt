/*
 * Parses the Cycling Power Measurement characteristic: 16-bit flags, then signed watts, then
 * optional fields chosen by flag bits. Fields it does not keep are skipped.
 */
package app.caltetor.core.cycling

/**
 * Bluetooth Cycling Power Measurement (0x2A63): instantaneous power, and where sent the wheel
 * revolutions (event time in 1/2048 s) and crank revolutions (1/1024 s).
 */
data class PowerMeasurement(
    val watts: Int,
    val wheelRevolutions: Long? = null,
    val wheelEventTime: Int? = null,
    val crankRevolutions: Int? = null,
    val crankEventTime: Int? = null,
) {
    companion object {
        fun parse(bytes: ByteArray): PowerMeasurement? {
            val r = LeReader(bytes)
            val flags = r.u16() ?: return null
            val watts = r.s16() ?: return null
            // Flag bits 0 and 2 add one and two bytes ahead of the revolution data; skipping them
            // lines the reader up with it.
            if (flags and 0x01 != 0) r.skip(1)
            if (flags and 0x04 != 0) r.skip(2)
            var wheel: Long? = null
            var wheelTime: Int? = null
            var crank: Int? = null
            var crankTime: Int? = null
            if (flags and 0x10 != 0) {
                // Truncated wheel data still returns the power reading, just without revolutions.
                wheel = r.u32() ?: return PowerMeasurement(watts)
                wheelTime = r.u16() ?: return PowerMeasurement(watts)
            }
            if (flags and 0x20 != 0) {
                crank = r.u16()
                crankTime = r.u16()
                // Crank data counts only as a pair: a missing event time drops the count as well.
                if (crankTime == null) crank = null
            }
            return PowerMeasurement(watts, wheel, wheelTime, crank, crankTime)
        }
    }
}
