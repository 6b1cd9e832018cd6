package app.caltetor.core.lactate

/**
 * The meter's memory pages. A page-ready notification carries the page number (u16 LE); a page
 * holds 8-byte records: epoch seconds (u32 LE), lactate in 0.1 mmol/L (u16 LE), two spare bytes.
 * An all-0xFF record is empty.
 */
object LactateScout {
    private const val RECORD = 8

    fun u16(bytes: ByteArray): Int =
        if (bytes.size < 2) 0 else (bytes[0].toInt() and 0xFF) or ((bytes[1].toInt() and 0xFF) shl 8)

    fun parsePageNotification(bytes: ByteArray): Int? = if (bytes.size < 2) null else u16(bytes)

    fun pageIndex(page: Int): ByteArray = byteArrayOf(page.toByte(), (page shr 8).toByte())

    fun parsePage(bytes: ByteArray): List<LactateRecord> = (0 until bytes.size / RECORD).mapNotNull { i ->
        val at = i * RECORD
        if ((at until at + RECORD).all { bytes[it] == 0xFF.toByte() }) return@mapNotNull null
        var seconds = 0L
        for (b in 0 until 4) seconds = seconds or ((bytes[at + b].toLong() and 0xFF) shl (8 * b))
        LactateRecord(seconds, u16(bytes.copyOfRange(at + 4, at + 6)) / 10.0)
    }
}
