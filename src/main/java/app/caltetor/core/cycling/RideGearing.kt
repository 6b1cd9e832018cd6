package app.caltetor.core.cycling

/** A gear set on a drivetrain; [measure] asks for the real ratio to be measured while riding. */
class RideGearing(val set: GearSets.GearSet, val drivetrain: Drivetrain, val measure: Boolean) {
    fun gears(): VirtualGears = VirtualGears(set.ratios, drivetrain.ratio)
}
