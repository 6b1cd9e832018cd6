/*
 * Reads unsigned and signed little-endian values in sequence with a cursor; a read past the end
 * returns null and leaves the cursor unmoved.
 */
package app.caltetor.core.cycling

/** Reads little-endian fields in order; null once the bytes run out. */
internal class LeReader(private val bytes: ByteArray) {
    private var at = 0

    private fun u(n: Int): Long? {
        if (at + n > bytes.size) return null
        var v = 0L
        for (i in 0 until n) v = v or ((bytes[at + i].toLong() and 0xFF) shl (8 * i))
        at += n
        return v
    }

    fun u8(): Int? = u(1)?.toInt()
    fun u16(): Int? = u(2)?.toInt()
    /**
     * Sign-extends 16 bits; e.g. bytes FF FF read as -1.
     */
    fun s16(): Int? = u(2)?.toInt()?.toShort()?.toInt()
    fun u32(): Long? = u(4)
    fun skip(n: Int): Boolean = u(n) != null || n == 0
}
