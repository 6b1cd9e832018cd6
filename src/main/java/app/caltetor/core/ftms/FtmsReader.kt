package app.caltetor.core.ftms

/** Reads little-endian fields one after another; a field past the end reads as null. */
internal class FtmsReader(private val bytes: ByteArray, private var at: Int = 0) {
    private fun u(n: Int): Long? {
        if (at + n > bytes.size) return null.also { at = bytes.size }
        var v = 0L
        for (i in 0 until n) v = v or ((bytes[at + i].toLong() and 0xFF) shl (8 * i))
        at += n
        return v
    }

    fun u8(): Int? = u(1)?.toInt()
    fun u16(): Int? = u(2)?.toInt()
    fun s16(): Int? = u(2)?.toInt()?.toShort()?.toInt()
    fun u24(): Int? = u(3)?.toInt()
    fun u32(): Long? = u(4)
    fun skip(n: Int) { at = minOf(bytes.size, at + n) }
}

internal fun Int.bit(n: Int) = (this shr n) and 1 == 1
