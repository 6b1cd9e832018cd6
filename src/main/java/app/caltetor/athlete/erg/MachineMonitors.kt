package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundMachine
import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.recording.RawCapture
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the [ErgMonitor] for a found machine. An RP3 gets a monitor only once
 * its model is complete, unless unmeasured RP3s are allowed; bike trainers and
 * bike sensors are read through a [BikeRigMonitor]; a plain bike gets none.
 */
interface MachineMonitors {

    /**
     * The monitor for a machine, or null when no monitor exists for it.
     */
    fun monitor(found: FoundMachine, capture: () -> RawCapture?): ErgMonitor?

    companion object {

        /**
         * @param rp3 the RP3 settings ([Rp3Settings]).
         * @param unmeasuredRp3 whether an RP3 whose model is not complete still
         *   gets a monitor.
         * @param rig the bike sensors assigned to the rig, by role.
         * @param wheelMm the wheel size in millimetres for a speed/cadence sensor.
         * @param ride the current ride settings.
         */
        fun default(
            scope: CoroutineScope,
            rp3: Rp3Settings,
            unmeasuredRp3: Boolean,
            rig: () -> Map<BikeSensorRole, FoundMachine> = { emptyMap() },
            wheelMm: () -> Int = { 2105 },
            ride: () -> RideSettings = { RideSettings() },
        ): MachineMonitors = object : MachineMonitors {
            override fun monitor(found: FoundMachine, capture: () -> RawCapture?): ErgMonitor? =
                when (found.kind) {
                    MachineKind.PM5 -> Pm5Monitor(found.device)
                    MachineKind.FTMS_ROWER -> FtmsMonitor(found.device, capture)
                    MachineKind.FTMS_TREADMILL -> TreadmillMonitor(found.device, scope, capture)
                    // An RP3 whose model is not complete gets no monitor unless unmeasuredRp3 is
                    // set.
                    MachineKind.RP3 -> if (rp3.rp3Model.complete || unmeasuredRp3) {
                        Rp3Monitor(found.device, rp3, scope, capture)
                    } else null
                    MachineKind.FTMS_BIKE -> {
                        // The rig, wheel size and ride are read once, when this monitor is built.
                        // Changes made after that are not passed in.
                        BikeRigMonitor(
                            trainerDevice = found.device,
                            power = rig()[BikeSensorRole.POWER]?.device,
                            cadence = rig()[BikeSensorRole.SPEED_CADENCE]?.device,
                            scope = scope,
                            wheelCircumferenceMm = wheelMm(),
                            capture = capture,
                            ride = ride(),
                        )
                    }
                    // A sensor found on its own fills only the slot for its role, and the other
                    // slot stays null. ride is omitted, so the constructor default applies.
                    MachineKind.BIKE_SENSORS -> BikeRigMonitor(
                        trainerDevice = null,
                        power = found.device.takeIf { found.sensor == BikeSensorRole.POWER },
                        cadence = found.device.takeIf { found.sensor == BikeSensorRole.SPEED_CADENCE },
                        scope = scope,
                        wheelCircumferenceMm = wheelMm(),
                        capture = capture,
                    )
                    // A plain bike never gets a monitor.
                    MachineKind.PLAIN_BIKE -> null
                }
        }
    }
}
