// Stand-in: not a real monitor. A simulated CTCH monitor giving the status frame the project's own
// CTCH code reads (version u8, then its 32-bit device id, little-endian); [version] lets it present
// a firmware the app does not support.
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CtchMonitorStandIn(
    private val deviceId: Long = 0x5A17C0DEL,
    private val version: Int = 1,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    override val identifier: String = "ctch-stand-in",
) : StandInAdvertisement {
    override val name: String = "CTCH stand-in"
    override val rssi: Int = -62
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { if (it == Uuid.parse(STATUS)) Le().u8(version).u32(deviceId).bytes() else ByteArray(0) },
    )

    override fun peripheral(): Peripheral = device

    /** Whether the app holds the connection. */
    val connected: Boolean get() = device.connected

    private companion object {
        const val SERVICE = "60a60001-4ec1-4c92-95b8-4488901660ad"
        const val STATUS = "60a60002-4ec1-4c92-95b8-4488901660ad"
    }
}
