// Stand-in: not a real strap. A simulated chest strap on the Bluetooth Heart Rate service: each beat
// sends a Heart Rate Measurement (0x2A37) with the rate as uint16, skin contact, energy expended and
// the beat's R-R interval in 1/1024 s, for the project's own heart-rate code to parse.
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Beats at [bpm], the interval swinging by [swingMs] over a breath of [breathBeats] beats. Without
 * [sendsRr] the measurements carry no intervals; [contact] is the skin contact it reports.
 */
class HeartRateStrapStandIn(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    override val identifier: String = "strap-stand-in",
    private val bpm: Int = 60,
    private val swingMs: Double = 40.0,
    private val breathBeats: Int = 5,
    var sendsRr: Boolean = true,
    var contact: Boolean = true,
) : StandInAdvertisement {
    override val name: String = "HRM stand-in"
    override val rssi: Int = -50
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    /** Every R-R interval sent, in 1/1024 s. */
    val sent = CopyOnWriteArrayList<Int>()
    private var beats = 0
    private var heart: Job? = null

    internal val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { if (it == Uuid.parse(LOCATION)) byteArrayOf(1) else ByteArray(0) },
        onConnected = { up -> if (up) start() else heart?.cancel() },
    )

    override fun peripheral(): Peripheral = device

    private fun start() {
        heart?.cancel()
        heart = scope.launch {
            while (isActive) {
                val ms = 60_000.0 / bpm + swingMs * sin(2 * PI * beats++ / breathBeats)
                delay(ms.toLong())
                val rr = (ms * 1024 / 1000).roundToInt()
                val flags = 0x01 or 0x04 or (if (contact) 0x02 else 0) or 0x08 or (if (sendsRr) 0x10 else 0)
                val frame = Le().u8(flags).u16((60_000 / ms).roundToInt()).u16(beats).apply { if (sendsRr) u16(rr) }.bytes()
                if (sendsRr) sent += rr
                device.notify(MEASUREMENT, frame)
            }
        }
    }

    private companion object {
        const val SERVICE = "0000180d-0000-1000-8000-00805f9b34fb"
        const val MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb"
        const val LOCATION = "00002a38-0000-1000-8000-00805f9b34fb"
    }
}
