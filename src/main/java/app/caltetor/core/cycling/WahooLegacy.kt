package app.caltetor.core.cycling

/** Frames of the legacy trainer characteristic some power meters carry (a vendor format, not SIG). */
object WahooLegacy {
    /** Opcode 0x48 with the circumference in 0.1 mm, u16 little-endian. */
    fun wheelCircumference(mm: Int): ByteArray {
        val v = mm * 10
        return byteArrayOf(0x48, v.toByte(), (v shr 8).toByte())
    }

    /** Opcode 0x42: hold [watts], u16 little-endian. */
    fun targetPower(watts: Int): ByteArray = byteArrayOf(0x42, watts.toByte(), (watts shr 8).toByte())
}
