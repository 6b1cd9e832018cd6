package app.caltetor.athlete.erg

import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineKind

/** Layout key of a plain bike. */
const val PLAIN_BIKE = "plain_bike"

/** Layout key of a treadmill. */
const val TREADMILL = "treadmill"

/**
 * Which layout key a paired machine uses. A PM5 is keyed by its serial ([machine]); every other kind
 * has one key per kind, with FTMS bikes and sensor bikes sharing "bike".
 */
fun layoutKey(kind: MachineKind, machine: String): String = when (kind) {
    // Every key returned here must match a case in layoutCapabilities, or that function treats it
    // as a PM5.
    MachineKind.PM5 -> machine
    MachineKind.RP3 -> "rp3"
    MachineKind.FTMS_ROWER -> "ftms_rower"
    // Both bike kinds share one stored layout, and layoutCapabilities gives that key the full bike
    // set.
    MachineKind.FTMS_BIKE -> "bike"
    MachineKind.BIKE_SENSORS -> "bike"
    MachineKind.PLAIN_BIKE -> PLAIN_BIKE
    MachineKind.FTMS_TREADMILL -> TREADMILL
}

/**
 * The fields a layout key's machine can show, as the [MachineCapabilities] screens are gated by.
 * Any key that is not a known machine kind is a PM5 and gets the full PM5 set.
 */
fun layoutCapabilities(key: String): MachineCapabilities = when (key) {
    "rp3" -> MachineCapabilities.RP3
    TREADMILL -> MachineCapabilities.treadmill()
    "bike" -> MachineCapabilities.bike(powerTarget = true, simulationTarget = true)
    PLAIN_BIKE -> MachineCapabilities.plainBike()
    "ftms_rower" -> MachineCapabilities.ftmsRower()
    // Any other key is a PM5 serial.
    else -> MachineCapabilities.PM5
}
