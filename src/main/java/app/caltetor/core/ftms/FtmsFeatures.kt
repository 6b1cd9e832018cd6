/*
 * Parses the Fitness Machine Feature characteristic into the flags the app uses. The first
 * little-endian 32-bit word holds the machine features and the second the target-setting features.
 * Each flag is a single bit of one word.
 */
package app.caltetor.core.ftms

/** The Fitness Machine Feature characteristic: machine features, then target-setting features. */
data class FtmsFeatures(
    val expendedEnergy: Boolean,
    val resistanceLevel: Boolean,
    val speedTarget: Boolean,
    val inclinationTarget: Boolean,
    val resistanceTarget: Boolean,
    val powerTarget: Boolean,
    val simulationTarget: Boolean,
    val spinDownControl: Boolean,
) {
    companion object {
        fun parse(bytes: ByteArray): FtmsFeatures {
            val r = FtmsReader(bytes)
            // When the array is too short, a missing word reads as 0, so its flags all come out
            // false instead of throwing.
            val machine = (r.u32() ?: 0L).toInt()
            val target = (r.u32() ?: 0L).toInt()
            return FtmsFeatures(
                expendedEnergy = machine.bit(9),
                resistanceLevel = machine.bit(7),
                speedTarget = target.bit(0),
                inclinationTarget = target.bit(1),
                resistanceTarget = target.bit(2),
                powerTarget = target.bit(3),
                simulationTarget = target.bit(13),
                spinDownControl = target.bit(15),
            )
        }
    }
}
