/*
 * Builds each gear set's ratios from every chainring and cog pair, or for zwift_cog as evenly
 * spaced values; byId looks up a set in all by its id and gives null when none matches.
 */
package app.caltetor.core.cycling

/** The virtual cassettes a rider can pick, each as gear ratios (chainring over cog), easiest first. */
object GearSets {
    class GearSet(val id: String, val ratios: List<Double>)

    private fun of(id: String, rings: List<Int>, cogs: List<Int>) =
        GearSet(id, rings.flatMap { r -> cogs.map { r.toDouble() / it } }.distinct().sorted())

    /**
     * 24 ratios running linearly from 0.75 at index 0 to 5.49 at index 23, about 0.206 apart.
     */
    val ZWIFT_COG = GearSet("zwift_cog", List(24) { 0.75 + it * (5.49 - 0.75) / 23 })
    val MECHANICAL = GearSet("mechanical", listOf(1.0))
    val ROAD = of("road", listOf(34, 50), listOf(11, 12, 13, 14, 15, 17, 19, 21, 24, 28))
    val CLIMBING = of("climbing", listOf(34), listOf(11, 13, 15, 17, 19, 21, 24, 28, 31, 34))
    val FLAT = of("flat", listOf(39, 53), listOf(11, 12, 13, 14, 15, 16, 17, 19, 21, 23, 25))
    val GRAVEL = of("gravel", listOf(40), listOf(10, 12, 14, 16, 18, 21, 24, 28, 32, 36, 40, 44))
    val MTB = of("mtb", listOf(32), listOf(10, 12, 14, 16, 18, 21, 24, 28, 33, 39, 45, 51))

    val all = listOf(ZWIFT_COG, MECHANICAL, ROAD, CLIMBING, FLAT, GRAVEL, MTB)

    fun byId(id: String): GearSet? = all.firstOrNull { it.id == id }
}
