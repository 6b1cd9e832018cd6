package app.caltetor.core.cycling

/** The rider's real chainring and the cog on the trainer. */
data class Drivetrain(val chainring: Int = 34, val cog: Int = ZWIFT_COG_TEETH) {
    val ratio: Double get() = chainring.toDouble() / cog

    companion object {
        private const val ZWIFT_COG_TEETH = 16

        /** The cog teeth of a trainer whose cog isn't set by the rider. */
        fun zwiftCogTeeth(trainerName: String): Int = ZWIFT_COG_TEETH
    }
}
