// Stand-in: not a real sensor. A simulated core-temperature sensor: once a second it sends a
// temperature notification (core and skin temperature in 0.01 degrees, heat strain index in tenths),
// answers heart-rate feeds on its control point and reports its battery, in the layout the
// project's own core-temperature code reads.
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Warms from [startC] by [riseC] a second; [battery] percent. */
class CoreTempStandIn(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    override val identifier: String = "core-stand-in",
    private val startC: Double = 37.2,
    private val riseC: Double = 0.01,
    private val battery: Int = 87,
) : StandInAdvertisement {
    override val name: String = "CORE stand-in"
    override val rssi: Int = -55
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    /** The heart rate fed to it last; null when released. */
    @Volatile var fedBpm: Int? = null
        private set
    private var coreC = startC
    private var ticker: Job? = null

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { if (it == Uuid.parse(BATTERY)) byteArrayOf(battery.toByte()) else ByteArray(0) },
        onWrite = { uuid, data -> if (uuid == Uuid.parse(CONTROL)) control(data) },
        onConnected = { up -> if (up) start() else ticker?.cancel() },
    )

    override fun peripheral(): Peripheral = device

    private fun StandInPeripheral.control(data: ByteArray) {
        val op = data.firstOrNull()?.toInt()?.and(0xFF) ?: return
        val result = if (op == FEED && data.size == 2) {
            fedBpm = (data[1].toInt() and 0xFF).takeIf { it > 0 }
            1
        } else 2
        scope.launch { notify(CONTROL, byteArrayOf(0x80.toByte(), op.toByte(), result.toByte())) }
    }

    private fun start() {
        ticker?.cancel()
        ticker = scope.launch {
            while (isActive) {
                delay(1_000)
                coreC += riseC
                val skin = coreC - 3.0
                val hsi = ((coreC - 37.0) * 10 * 10).toInt().coerceIn(0, 100)
                device.notify(TEMPERATURE, Le().u8(0x01 or 0x04 or 0x20).u16((coreC * 100).toInt()).u16((skin * 100).toInt()).u8(2).u8(hsi).bytes())
            }
        }
    }

    private companion object {
        const val SERVICE = "00002100-5b1e-4347-b07c-97b514dae121"
        const val TEMPERATURE = "00002101-5b1e-4347-b07c-97b514dae121"
        const val CONTROL = "00002102-5b1e-4347-b07c-97b514dae121"
        const val BATTERY = "00002a19-0000-1000-8000-00805f9b34fb"
        const val FEED = 0x13
    }
}
