/*
 * Handles each power-meter notification in turn: it is captured raw first, then parsed and passed
 * to the rig, stamped with the monitor's monotonic seconds.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.RawNotification
import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.cycling.PowerMeasurement
import app.caltetor.core.recording.RawCapture

import kotlinx.coroutines.flow.FlowCollector

/** Collects power-meter notifications into [BikeRig] and records the raw ones. */
internal class PowerNotificationCollector(
    private val capture: RawCapture?,
    private val rig: BikeRig,
    private val monitor: BikeRigMonitor,
) : FlowCollector<RawNotification> {
    override suspend fun emit(notification: RawNotification) {
        keep(capture, notification)
        // A frame that doesn't parse is still captured but leaves the rig untouched.
        PowerMeasurement.parse(notification.bytes)?.let { rig.powerMeter(monitor.now(), it) }
    }
}
