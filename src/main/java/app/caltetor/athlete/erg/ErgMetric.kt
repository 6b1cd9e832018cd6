package app.caltetor.athlete.erg

import app.caltetor.core.pm5.MachineCapabilities

/**
 * User-selectable erg metrics, each identified by its [wire] id.
 * Each has a machine gate: it is hidden when the connected machine
 * cannot report it.
 */
enum class ErgMetric(val wire: String) {
    /**
     * The wire strings are the persisted ids matched by of(), so renaming one orphans stored
     * selections.
     */
    PACE("pace"), AVERAGE_PACE("avg_pace"), RATE("rate"),
    WATTS("watts"), AVERAGE_WATTS("avg_watts"),
    WATTS_PER_KG("w_kg"), AVERAGE_WATTS_PER_KG("avg_w_kg"),
    HEART_RATE("heart_rate"), LEFT("left"),
    INTERVAL_DISTANCE("interval_distance"), TOTAL_DISTANCE("total_distance"),
    INTERVAL_TIME("interval_time"), TOTAL_TIME("total_time"),
    PROJECTED("projected"), CALORIES("calories"), DRAG("drag"),
    DRIVE_LENGTH("drive_length"), DRIVE_TIME("drive_time"),
    RECOVERY_TIME("recovery_time"), PEAK_FORCE("peak_force"),
    AVERAGE_FORCE("avg_force"), STROKES("strokes"),
    INTERVAL_NUMBER("interval_number"), GMT("gmt"), W_PRIME("w_prime"),
    MESSAGES("messages"), SPEED("speed"), TARGET_WATTS("target_watts"), GRADE("grade"),
    CORE_TEMPERATURE("core_temp"),
    ;

    /** Whether this metric can be shown on [caps] for [machine];
     *  [powerModel] additionally gates [W_PRIME]. */
    fun availableOn(caps: MachineCapabilities, machine: String, powerModel: Boolean): Boolean = when {
        // This branch comes first, so on a machine without measurements every metric outside
        // UNMEASURED is hidden, even one whose own capability is set.
        !caps.measures -> this in UNMEASURED
        this == DRAG -> caps.dragFactor || caps.kFactor
        this == DRIVE_LENGTH || this == DRIVE_TIME || this == RECOVERY_TIME ||
            this == PEAK_FORCE || this == AVERAGE_FORCE -> caps.forceCurve
        this == CALORIES -> caps.energy
        this == PROJECTED -> caps.programs
        // GMT and W_PRIME need the workout hash and are limited to the rower. W_PRIME also needs a
        // power model.
        this == GMT -> caps.workoutHash && machine == "rower"
        this == W_PRIME -> caps.workoutHash && powerModel && machine == "rower"
        // SPEED depends only on the machine name; no capability flag is consulted.
        this == SPEED -> machine == "bike" || machine == "treadmill"
        this == TARGET_WATTS -> caps.targetPower
        this == GRADE -> caps.simulation || machine == "treadmill"
        // Any machine name other than bike or treadmill, including an unknown one, shows STROKES.
        this == STROKES -> machine != "bike" && machine != "treadmill"
        this == RATE -> machine != "treadmill"
        else -> true
    }

    companion object {
        /** When the machine reports no measurements, only these are available. */
        private val UNMEASURED = setOf(
            HEART_RATE, LEFT, INTERVAL_TIME, TOTAL_TIME, INTERVAL_NUMBER,
            MESSAGES, CORE_TEMPERATURE,
        )
        /**
         * Exact, case-sensitive match on the wire id. An unknown id returns null.
         */
        fun of(wire: String): ErgMetric? = entries.firstOrNull { it.wire == wire }
    }
}
