package app.caltetor.athlete.ui

import app.caltetor.athlete.recording.RecordingPlatform
import app.caltetor.athlete.recording.StrengthHeartRateRecorder

/** Asks for Bluetooth and, if granted, scans for the strap. */
suspend fun scanStrapIfEnabled(platform: RecordingPlatform, heartRate: StrengthHeartRateRecorder) {
    // When Bluetooth is refused no scan runs and nothing reports it.
    if (platform.requestBluetooth()) heartRate.strap.scan()
}
