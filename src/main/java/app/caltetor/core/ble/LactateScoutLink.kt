package app.caltetor.core.ble

import app.caltetor.core.lactate.LactateRecord
import app.caltetor.core.lactate.LactateScout
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * BLE link and memory-download protocol for the Lactate Scout.
 *
 * Notifications on the page-check characteristic report which page is
 * ready. After subscribing, the device is unlocked with a single zero byte,
 * the page count is read, and each page is selected, awaited and read in
 * turn, from the highest index down.
 */
@OptIn(ExperimentalUuidApi::class)
class LactateScoutLink(device: FoundDevice) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val peripheral: Peripheral = peripheralWithMtu(device.advertisement, MTU)

    /**
     * All characteristics share one service UUID.
     */
    private fun ch(uuid: String): Characteristic = characteristicOf(
        Uuid.parse("557abcf8-8774-bd90-e54a-71316cd57509"), Uuid.parse(uuid))

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
    }

    suspend fun readMemory(onPage: (Int, Int) -> Unit = { _, _ -> }): List<LactateRecord> {
        // Unlimited capacity lets trySend in the collector always succeed, so no page notification
        // is dropped.
        val validPage = Channel<Int>(Channel.UNLIMITED)
        // Capacity 1 lets trySend succeed before anyone is receiving.
        val subscribed = Channel<Unit>(1)
        // Observing starts the subscription; release only after it is live.
        val collector = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // This collector runs until this call ends or disconnect cancels the scope.
            peripheral.observe(ch("557abcf8-8774-bd90-e54a-7131142c7509")) { subscribed.trySend(Unit) }
                .collect { data -> LactateScout.parsePageNotification(data)?.let { validPage.trySend(it) } }
        }
        try {
            withTimeout(CONNECT_TIMEOUT_MS) { subscribed.receive() }

            // Unlock with a single zero byte, then read the page count.
            peripheral.write(ch("557abcf8-8774-bd90-e54a-7131112c7509"), byteArrayOf(0), WriteType.WithResponse)
            val pages = LactateScout.u16(peripheral.read(ch("557abcf8-8774-bd90-e54a-7131122c7509")))

            // Walk pages from the highest index down, waiting for the
            // notification that names each page before reading it.
            val records = mutableListOf<LactateRecord>()
            // A page count of zero skips the loop and returns an empty list.
            for (page in pages - 1 downTo 0) {
                peripheral.write(ch("557abcf8-8774-bd90-e54a-7131132c7509"),
                    LactateScout.pageIndex(page), WriteType.WithResponse)
                withTimeout(PAGE_TIMEOUT_MS) {
                    // Drain stragglers from earlier pages, wait for this one.
                    var p = validPage.receive()
                    // Only the notification naming this page ends the wait; earlier ones left in the
                    // channel are discarded. The outer timeout caps the whole wait at 10 s.
                    while (p != page) p = withTimeout(PAGE_TIMEOUT_MS) { validPage.receive() }
                    p
                }
                records += LactateScout.parsePage(peripheral.read(ch("557abcf8-8774-bd90-e54a-7131152c7509")))
                // Reports pages done so far: with 5 pages, page 4 gives (1, 5) and page 0 gives (5,
                // 5).
                onPage(pages - page, pages)
            }
            return records
        } finally {
            collector.cancel()
        }
    }

    suspend fun disconnect() {
        scope.cancel()
        peripheral.disconnect()
    }

    private companion object {
        const val MTU = 247
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val PAGE_TIMEOUT_MS = 10_000L
    }
}
