/*
 * Feeds the power meter's notifications into the shared BikeRig through a
 * PowerNotificationCollector.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.BikeSensorLink
import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.recording.RawCapture

/** The power meter's notifications, parsed and recorded. */
internal class PowerInputCollector(
    private val link: BikeSensorLink,
    private val capture: RawCapture?,
    private val rig: BikeRig,
    private val monitor: BikeRigMonitor,
) {
    suspend fun collect() {
        // Suspends for as long as the flow emits, which is why the monitor launches this in its
        // own coroutine.
        link.notifications().collect(PowerNotificationCollector(capture, rig, monitor))
    }
}
