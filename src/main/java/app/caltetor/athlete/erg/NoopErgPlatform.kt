package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.RecordingUse

/**
 * A do-nothing [ErgPlatform]: no data directory (empty), Bluetooth is never granted,
 * and screen and recording calls are ignored.
 */
object NoopErgPlatform : ErgPlatform {
    override val dataDir: String = ""

    /**
     * Callers always see Bluetooth as denied.
     */
    override suspend fun requestBluetooth(): Boolean = false

    override fun keepScreenOn(on: Boolean) {}

    override fun recording(use: RecordingUse, active: Boolean) {}
}
