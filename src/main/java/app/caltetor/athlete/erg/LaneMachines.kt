package app.caltetor.athlete.erg

import app.caltetor.core.pm5.LegRelay
import app.caltetor.proto.v1.erg.LoadRace

/**
 * The machine set of a mixed-erg race, decided from the `LoadRace` before any
 * machine is measured. [Companion.of] returns `null` for any other race type,
 * for fewer than two or more than three legs, for an unknown machine, or when
 * all legs use the same machine.
 */
class LaneMachines(val legs: List<LegRelay.Leg>) {

    val machines: List<String> = legs.map { it.machine }

    /** Each needed machine once, paired with the first leg that uses it. */
    val devices: List<Pair<Int, String>> =
        machines.mapIndexed { index, machine -> index to machine }.distinctBy { it.second }

    /**
     * indexOf gives -1 when the machine is absent, which becomes null.
     */
    fun firstLeg(machine: String): Int? = machines.indexOf(machine).takeIf { it >= 0 }

    /** The needed machines that are not in [connected]. */
    fun missing(connected: Set<String>): List<Pair<Int, String>> =
        devices.filter { it.second !in connected }

    /**
     * Leg numbers are 1-based, so with machines [rower, skierg], reason("skierg", "x") gives
     * "leg:2:skierg:x". A machine not in the race falls back to leg 1.
     */
    fun reason(machine: String, why: String): String =
        "leg:${(firstLeg(machine) ?: 0) + 1}:$machine:$why"

    companion object {
        private val TYPES = setOf("mixed_ergs", "multi_activity")
        private val MACHINES = setOf("rower", "skierg", "bikeerg")

        fun of(load: LoadRace): LaneMachines? {
            if (load.race_type !in TYPES) return null
            val legs = load.legs.map { LegRelay.Leg(it.machine, it.value_) }
            if (legs.size !in 2..3 || legs.any { it.machine !in MACHINES }) return null
            // Repeats are allowed as long as two machines differ, e.g. rower, skierg, rower. Three
            // rower legs are rejected.
            if (legs.map { it.machine }.distinct().size < 2) return null
            return LaneMachines(legs)
        }

        fun name(machine: String): String = when (machine) {
            "rower" -> "RowErg"; "skierg" -> "SkiErg"; "bikeerg" -> "BikeErg"
            else -> machine
        }
    }
}
