/*
 * Describes which readings and controls each machine kind offers, as on/off flags. Every flag is
 * off by default except measures. The companion holds fixed profiles for the PM5 and the RP3, plus
 * builders for FTMS machines whose flags come from what the machine advertises. of() picks a
 * profile from a MachineKind alone.
 */
package app.caltetor.core.pm5

/** What a machine reports and accepts. */
data class MachineCapabilities(
    val measures: Boolean = true,
    val dragFactor: Boolean = false,
    val kFactor: Boolean = false,
    val forceCurve: Boolean = false,
    val energy: Boolean = false,
    val programs: Boolean = false,
    val workoutHash: Boolean = false,
    val targetPower: Boolean = false,
    val simulation: Boolean = false,
    val targetResistance: Boolean = false,
    val resistanceLevel: Boolean = false,
    val spinDown: Boolean = false,
) {
    companion object {
        /**
         * The only profile here that turns on programs and workout hash.
         */
        val PM5 = MachineCapabilities(
            dragFactor = true, forceCurve = true, energy = true, programs = true, workoutHash = true,
        )
        /**
         * Reports the k-factor in place of a drag factor.
         */
        val RP3 = MachineCapabilities(kFactor = true, forceCurve = true, energy = true)

        /**
         * Only energy and resistance level can be turned on for an FTMS rower.
         */
        fun ftmsRower(expendedEnergy: Boolean = false, resistanceLevel: Boolean = false) =
            MachineCapabilities(energy = expendedEnergy, resistanceLevel = resistanceLevel)

        fun treadmill(expendedEnergy: Boolean = false) = MachineCapabilities(energy = expendedEnergy)

        fun bike(
            expendedEnergy: Boolean = false,
            powerTarget: Boolean = false,
            resistanceTarget: Boolean = false,
            simulationTarget: Boolean = false,
            spinDownControl: Boolean = false,
        ) = MachineCapabilities(
            energy = expendedEnergy,
            targetPower = powerTarget,
            targetResistance = resistanceTarget,
            simulation = simulationTarget,
            spinDown = spinDownControl,
        )

        /**
         * measures is false only here.
         */
        fun plainBike() = MachineCapabilities(measures = false)

        /**
         * Leaves every builder at its defaults, so the FTMS kinds get only measures; FTMS_BIKE and
         * BIKE_SENSORS share one profile.
         */
        fun of(kind: MachineKind): MachineCapabilities = when (kind) {
            MachineKind.PM5 -> PM5
            MachineKind.RP3 -> RP3
            MachineKind.FTMS_ROWER -> ftmsRower()
            MachineKind.FTMS_BIKE, MachineKind.BIKE_SENSORS -> bike()
            MachineKind.PLAIN_BIKE -> plainBike()
            MachineKind.FTMS_TREADMILL -> treadmill()
        }
    }
}
