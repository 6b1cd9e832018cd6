package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.StrapConnector
import kotlinx.coroutines.CoroutineScope

/** Request the Bluetooth permission, then scan for the strap if it was granted. */
internal class StrapScanRequest(
    private val platform: ErgPlatform,
    private val strap: StrapConnector,
) : suspend (CoroutineScope) -> Unit {
    /**
     * When the permission is refused, no scan starts and nothing is retried here.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        if (platform.requestBluetooth()) strap.scan()
    }
}
