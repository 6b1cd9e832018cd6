/*
 * Parses the CSC Measurement characteristic through LeReader: a flags byte, then wheel data when
 * bit 0 is set and crank data when bit 1 is set.
 */
package app.caltetor.core.cycling

/** Bluetooth CSC Measurement (0x2A5B): cumulative revolutions and event times in 1/1024 s. */
data class CscMeasurement(
    val wheelRevolutions: Long?,
    val wheelEventTime: Int?,
    val crankRevolutions: Int?,
    val crankEventTime: Int?,
) {
    companion object {
        fun parse(bytes: ByteArray): CscMeasurement? {
            val r = LeReader(bytes)
            val flags = r.u8() ?: return null
            var wheel: Long? = null
            var wheelTime: Int? = null
            var crank: Int? = null
            var crankTime: Int? = null
            // A frame shorter than its flags promise yields null instead of a partial measurement.
            if (flags and 1 != 0) {
                wheel = r.u32() ?: return null
                wheelTime = r.u16() ?: return null
            }
            if (flags and 2 != 0) {
                crank = r.u16() ?: return null
                crankTime = r.u16() ?: return null
            }
            return CscMeasurement(wheel, wheelTime, crank, crankTime)
        }
    }
}
