package app.caltetor.core.pm5

/**
 * One Heart Rate Measurement (Bluetooth Heart Rate service, characteristic 0x2A37): the rate, the
 * R-R intervals in 1/1024 s that came with it, and skin contact where the strap reports it.
 */
data class HeartRateSample(
    val bpm: Int,
    val rr1024: List<Int> = emptyList(),
    val contact: Boolean? = null,
) {
    companion object {
        /**
         * Flags: bit 0 rate as uint16, bits 1-2 contact (bit 2 supported, bit 1 detected),
         * bit 3 energy expended (uint16) present, bit 4 R-R intervals (uint16 each) present.
         */
        fun parse(bytes: ByteArray): HeartRateSample? {
            if (bytes.size < 2) return null
            val flags = bytes[0].toInt() and 0xFF
            var i = 1
            val bpm = if (flags and 0x01 != 0) {
                if (bytes.size < 3) return null
                u16(bytes, i).also { i += 2 }
            } else {
                (bytes[i].toInt() and 0xFF).also { i += 1 }
            }
            val contact = if (flags and 0x04 != 0) flags and 0x02 != 0 else null
            if (flags and 0x08 != 0) i += 2
            val rr = ArrayList<Int>()
            if (flags and 0x10 != 0) {
                while (i + 1 < bytes.size) {
                    rr += u16(bytes, i)
                    i += 2
                }
            }
            return HeartRateSample(bpm, rr, contact)
        }

        private fun u16(b: ByteArray, i: Int) = (b[i].toInt() and 0xFF) or ((b[i + 1].toInt() and 0xFF) shl 8)
    }
}
