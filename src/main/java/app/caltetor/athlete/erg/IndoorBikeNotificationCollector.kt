/*
 * Routes each trainer notification by characteristic after capturing it raw: bike data goes into
 * the rig through the assembler, and status goes to the monitor.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.RawNotification
import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.ftms.BikeAssembler
import app.caltetor.core.ftms.FtmsUuids
import app.caltetor.core.ftms.MachineStatus
import app.caltetor.core.recording.RawCapture

import kotlinx.coroutines.flow.FlowCollector

/** Collects FTMS notifications into [BikeRig] and records the raw ones. */
internal class IndoorBikeNotificationCollector(
    private val assembler: BikeAssembler,
    private val monitor: BikeRigMonitor,
    private val capture: RawCapture?,
    private val rig: BikeRig,
) : FlowCollector<RawNotification> {
    override suspend fun emit(notification: RawNotification) {
        keep(capture, notification)
        when (notification.characteristic) {
            // A null from the assembler leaves the rig untouched; otherwise the sample is stamped
            // with the monitor's seconds.
            FtmsUuids.INDOOR_BIKE_DATA ->
                assembler.accept(notification.bytes)
                    ?.let { rig.trainer(monitor.now(), it) }
            // Of the statuses, the monitor acts only on spin-down.
            FtmsUuids.MACHINE_STATUS ->
                monitor.status(MachineStatus.parse(notification.bytes))
            else -> Unit
        }
    }
}
