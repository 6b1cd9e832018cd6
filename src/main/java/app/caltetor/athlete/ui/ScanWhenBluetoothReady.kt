/*
 * Scans with the core connector only when the erg platform's Bluetooth request returns true; a
 * false result skips the scan.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.CoreTempConnector

internal suspend fun scanWhenBluetoothReady(
    erg: ErgPlatform,
    core: CoreTempConnector,
) {
    if (erg.requestBluetooth()) core.scan()
}
