// Stand-in helper: little-endian byte building for the device stand-ins.
package app.caltetor.stubs.ble

internal class Le {
    private val out = ArrayList<Byte>()
    private fun n(v: Int, size: Int) = apply { for (i in 0 until size) out += (v shr (8 * i)).toByte() }
    fun u8(v: Int) = n(v, 1)
    fun u16(v: Int) = n(v, 2)
    fun u24(v: Int) = n(v, 3)
    fun u32(v: Long) = apply { for (i in 0 until 4) out += (v shr (8 * i)).toByte() }
    fun bytes() = out.toByteArray()
}
