// Stand-in: not a real meter. A simulated lactate meter holding [readings] in its memory, in the
// page layout the project's own lactate code reads: after the unlock byte it reports its page
// count, and a page index written to it is answered by a page-ready notification, then the page
// (8-byte records: epoch seconds u32, lactate in 0.1 mmol/L u16, two spare bytes; 0xFF when empty).
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import kotlin.math.roundToInt
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** [readings] are (epoch seconds, mmol/L), oldest first, [perPage] records to a page. */
class LactateMeterStandIn(
    private val readings: List<Pair<Long, Double>>,
    private val perPage: Int = 4,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : StandInAdvertisement {
    override val identifier: String = "lactate-stand-in"
    override val name: String = "Lactate stand-in"
    override val rssi: Int = -60
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    private val pages = readings.chunked(perPage)
    private var unlocked = false
    private var page = 0

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { uuid ->
            when {
                !unlocked -> ByteArray(0)
                uuid == Uuid.parse(COUNT) -> Le().u16(pages.size).bytes()
                uuid == Uuid.parse(PAGE) -> pageBytes(pages[page])
                else -> ByteArray(0)
            }
        },
        onWrite = { uuid, data ->
            when (uuid) {
                Uuid.parse(UNLOCK) -> unlocked = data.contentEquals(byteArrayOf(0))
                Uuid.parse(SELECT) -> if (unlocked) {
                    page = (data[0].toInt() and 0xFF) or ((data[1].toInt() and 0xFF) shl 8)
                    notify(READY, data)
                }
            }
        },
    )

    override fun peripheral(): Peripheral = device

    private fun pageBytes(records: List<Pair<Long, Double>>): ByteArray {
        val le = Le()
        for ((seconds, mmol) in records) le.u32(seconds).u16((mmol * 10).roundToInt()).u16(0)
        return le.bytes() + ByteArray((perPage - records.size) * 8) { 0xFF.toByte() }
    }

    private companion object {
        const val SERVICE = "557abcf8-8774-bd90-e54a-71316cd57509"
        const val UNLOCK = "557abcf8-8774-bd90-e54a-7131112c7509"
        const val COUNT = "557abcf8-8774-bd90-e54a-7131122c7509"
        const val SELECT = "557abcf8-8774-bd90-e54a-7131132c7509"
        const val READY = "557abcf8-8774-bd90-e54a-7131142c7509"
        const val PAGE = "557abcf8-8774-bd90-e54a-7131152c7509"
    }
}
