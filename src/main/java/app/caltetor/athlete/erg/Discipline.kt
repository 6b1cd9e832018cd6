package app.caltetor.athlete.erg

import app.caltetor.core.pm5.MachineKind
import app.caltetor.proto.v1.erg.ErgWorkout

/**
 * The discipline an erg session drives: which machine kinds and which workouts belong to it.
 */
enum class Discipline(val wire: String) {
    ROWING("rowing"),
    CYCLING("cycling"),
    RUNNING("running");

    /** Whether this discipline's erg can drive a machine of [kind]. */
    fun accepts(kind: MachineKind): Boolean = when (this) {
        // Only these three kinds count here, although of() maps every kind that is neither bike
        // nor treadmill to ROWING.
        ROWING -> kind == MachineKind.PM5 || kind == MachineKind.RP3 || kind == MachineKind.FTMS_ROWER
        CYCLING -> kind.bike
        RUNNING -> kind.treadmill
    }

    /** Whether this discipline's erg runs [workout]. */
    fun accepts(workout: ErgWorkout): Boolean = acceptsMachine(workout.machine)

    /**
     * Whether this discipline's erg runs a workout authored for [machine].
     */
    fun acceptsMachine(machine: String?): Boolean = when (this) {
        // A workout for any rowing machine counts, and so does one that declares no machine.
        ROWING -> machine.isNullOrEmpty() || machine in ROWING_MACHINES
        // Needs an exact match. A null or empty machine counts only for ROWING, and "bikeerg" runs
        // on ROWING.
        CYCLING -> machine == "bike"
        RUNNING -> machine == "treadmill"
    }

    /** The FTMS machine kind for this discipline. */
    val ftmsKind: MachineKind
        get() = when (this) {
            ROWING -> MachineKind.FTMS_ROWER
            CYCLING -> MachineKind.FTMS_BIKE
            RUNNING -> MachineKind.FTMS_TREADMILL
        }

    companion object {
        /** Workout machine names that run on the rowing erg. */
        private val ROWING_MACHINES = setOf("rower", "skierg", "bikeerg")

        /**
         * Bike is checked first, so a kind flagged as both bike and treadmill maps to CYCLING.
         */
        fun of(kind: MachineKind): Discipline = when {
            kind.bike -> CYCLING
            kind.treadmill -> RUNNING
            else -> ROWING
        }
    }
}
