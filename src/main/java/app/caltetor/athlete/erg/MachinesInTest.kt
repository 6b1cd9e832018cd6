package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.MachineKind

/**
 * Which machine classes are included in the erg test. Unset means all classes.
 *
 * The class strings are the [classOf] names; among the BIKE_SENSORS roles the
 * power sensor maps to `"power_meter"` and every other role to `"cadence_sensor"`.
 */
class MachinesInTest(private val store: SecureStore) {

    /**
     * Nothing stored gives ALL. A stored empty string gives an empty set, meaning no classes are
     * included.
     */
    suspend fun load(): Set<String> =
        store.get(KEY)?.split(',')?.filter { it.isNotBlank() }?.toSet() ?: ALL

    /**
     * Order and duplicates are lost on load, which returns a set.
     */
    suspend fun save(classes: List<String>) = store.put(KEY, classes.joinToString(","))

    companion object {
        private const val KEY = "erg.machines_in_test"

        const val WAHOO_LEGACY = "wahoo_legacy"
        const val CORE_SENSOR = "core_sensor"

        /** Every class; used when nothing is stored. */
        val ALL = setOf(
            "rp3", "ftms_rower", "ftms_bike", WAHOO_LEGACY,
            "power_meter", "cadence_sensor", "ftms_treadmill", CORE_SENSOR,
        )

        /**
         * The class of a machine, or `null` for a PM5 or a plain bike, which
         * have no class.
         */
        fun classOf(kind: MachineKind, sensor: BikeSensorRole? = null): String? = when (kind) {
            // PM5 and plain bike have no class, so this setting can never exclude them.
            MachineKind.PM5 -> null
            MachineKind.RP3 -> "rp3"
            MachineKind.FTMS_ROWER -> "ftms_rower"
            MachineKind.FTMS_BIKE -> "ftms_bike"
            // Every role other than POWER maps to "cadence_sensor", and so does a null role.
            MachineKind.BIKE_SENSORS -> if (sensor == BikeSensorRole.POWER) "power_meter" else "cadence_sensor"
            MachineKind.FTMS_TREADMILL -> "ftms_treadmill"
            MachineKind.PLAIN_BIKE -> null
        }
    }
}
