package app.caltetor.core.cycling

/**
 * Virtual gears over one real ratio: [factor] is how much harder the selected gear rides than the
 * real drivetrain, by the ratio of the two.
 */
class VirtualGears(private val ratios: List<Double>, private var real: Double) {
    var index: Int = ratios.size / 2
        private set
    val count: Int get() = ratios.size
    val factor: Double get() = ratios[index] / real

    /** Moves one gear; false when already at that end. */
    fun shift(harder: Boolean): Boolean {
        val next = (index + if (harder) 1 else -1).coerceIn(ratios.indices)
        if (next == index) return false
        index = next
        return true
    }

    /** Takes the real ratio the [GearMeter] measured. */
    fun measured(ratio: Double) {
        if (ratio > 0) real = ratio
    }
}
