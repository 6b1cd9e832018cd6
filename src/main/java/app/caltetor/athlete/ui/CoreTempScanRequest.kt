package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.CoreTempConnector
import kotlinx.coroutines.CoroutineScope

/** Request the Bluetooth permission, then scan for the core-temperature sensor if it was granted. */
internal class CoreTempScanRequest(
    private val platform: ErgPlatform,
    private val core: CoreTempConnector,
) : suspend (CoroutineScope) -> Unit {
    /**
     * When the permission is refused, the sensor scan never starts and nothing is retried.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (platform.requestBluetooth()) core.scan()
    }
}
