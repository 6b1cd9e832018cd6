/*
 * Feeds the trainer's FTMS notifications into the shared rig, the capture log and the monitor's
 * status, through one IndoorBikeNotificationCollector.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.FtmsBikeLink
import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.ftms.BikeAssembler
import app.caltetor.core.recording.RawCapture

/** Trainer notifications into the rig and the same capture log. */
internal class IndoorBikeInputCollector(
    private val link: FtmsBikeLink,
    private val assembler: BikeAssembler,
    private val monitor: BikeRigMonitor,
    private val capture: RawCapture?,
    private val rig: BikeRig,
) {
    suspend fun collect() {
        // The same assembler sees every notification of this collection.
        link.notifications().collect(
            IndoorBikeNotificationCollector(assembler, monitor, capture, rig),
        )
    }
}
