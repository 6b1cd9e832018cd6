package app.caltetor.athlete.erg

import app.caltetor.core.controllers.ControllerLayout
import app.caltetor.core.cycling.Drivetrain
import app.caltetor.core.cycling.GearSets
import app.caltetor.core.cycling.RideGearing
import app.caltetor.core.cycling.TrainerMode

/**
 * The rider's saved setup for riding.
 *
 * @property gearSet           the rider's cassette, by [GearSets] id
 * @property chainring         front-gear teeth
 * @property cog               rear-gear teeth, or null to use [Drivetrain.zwiftCogTeeth] for the
 *                             trainer's name
 * @property measure           the measure flag handed on to [RideGearing]
 * @property simulation        whether riding starts in sim mode rather than ERG
 * @property baselineGrade     the baseline grade for a sim ride
 * @property layout            the controller scheme, by [ControllerLayout] id
 */
data class RideSettings(
    val gearSet: String = GearSets.ZWIFT_COG.id,
    val chainring: Int = Drivetrain().chainring,
    val cog: Int? = null,
    val measure: Boolean = true,
    val simulation: Boolean = true,
    val baselineGrade: Double = 1.0,
    val layout: String = ControllerLayout.SEQUENTIAL.id,
) {
    /** How the trainer starts the ride. */
    val startMode: TrainerMode get() = if (simulation) TrainerMode.SIMULATION else TrainerMode.ERG

    /**
     * The rider's gearing for [trainerName], the name the connected trainer advertises.
     * Without a chosen cog, the cog is the one [Drivetrain.zwiftCogTeeth] gives for this trainer.
     */
    fun gearing(trainerName: String): RideGearing {
        // An unknown or stale gearSet id falls back to GearSets.ZWIFT_COG, so a saved setup always
        // yields a gearing.
        val set = GearSets.byId(gearSet) ?: GearSets.ZWIFT_COG
        // A chosen cog wins over the trainer lookup; only a null cog asks zwiftCogTeeth, so the
        // trainer name matters only then.
        val positions = Drivetrain(chainring, cog ?: Drivetrain.zwiftCogTeeth(trainerName))
        return RideGearing(set, positions, measure)
    }

    /** The selected controller scheme, [ControllerLayout.SEQUENTIAL] if [layout] is unknown. */
    val controllerLayout: ControllerLayout get() = ControllerLayout.byId(layout) ?: ControllerLayout.SEQUENTIAL

    companion object {
        /**
         * Inclusive bounds, so 20 and 60 teeth are both allowed, 41 sizes in all; the constructor
         * does not clamp to them.
         */
        val CHAINRINGS = 20..60
        val COGS = 9..36
        /**
         * Inclusive, so the default baselineGrade of 1.0 lies inside.
         */
        val BASELINE_GRADES = 0.0..5.0
    }
}
