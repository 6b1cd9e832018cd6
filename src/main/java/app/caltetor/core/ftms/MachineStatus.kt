/*
 * Turns a Machine Status notification into a spin-down result or an Other holding the opcode (-1
 * for an empty frame); spin-down codes 1 to 4 map to the enum, others to null.
 */
package app.caltetor.core.ftms

/** A Fitness Machine Status notification. */
sealed class MachineStatus {
    data class SpinDown(val status: SpinDownStatus?) : MachineStatus()
    data class Other(val opcode: Int) : MachineStatus()

    companion object {
        private const val SPIN_DOWN = 0x14

        fun parse(bytes: ByteArray): MachineStatus {
            val r = FtmsReader(bytes)
            val opcode = r.u8() ?: return Other(-1)
            if (opcode != SPIN_DOWN) return Other(opcode)
            return SpinDown(r.u8()?.let { SpinDownStatus.entries.getOrNull(it - 1) })
        }
    }
}
