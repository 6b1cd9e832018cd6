/*
 * Wraps one found Bluetooth device as a Kable peripheral, exposing its connection state and a flow
 * of notifications from one characteristic, each tagged with that characteristic's UUID string.
 * connect makes one deadline-bound attempt, while keepConnected runs in the caller's scope and
 * retries after each Disconnected state.
 */
package app.caltetor.core.ble

import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * One RP3 belt, connected by Bluetooth.
 */
class Rp3Link(device: FoundDevice) {
    private val peripheral: Peripheral = blePeripheral(device.advertisement)

    private val pulses: Characteristic = characteristicOf(
        service = Uuid.parse("00001816-0000-1000-8000-00805f9b34fb"),
        characteristic = Uuid.parse(PULSES),
    )

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    /** Connect within the deadline. Any failure, the timeout included, is surfaced as
     *  [Rp3BusyException]. */
    suspend fun connect() {
        try {
            withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        } catch (busy: Exception) {
            // A TimeoutCancellationException is also a CancellationException, so it is excluded
            // here to be reported as busy, while any other cancellation propagates and stops the
            // caller.
            if (busy is CancellationException && busy !is TimeoutCancellationException) throw busy
            throw Rp3BusyException(busy)
        }
    }

    /** Reconnect whenever the link drops, for as long as the returned job lives. */
    fun keepConnected(scope: CoroutineScope): Job = scope.launch {
        // Because state is a StateFlow, the current value is delivered first, so a link already
        // disconnected at launch is retried after the delay.
        peripheral.state.filterIsInstance<State.Disconnected>().collect {
            delay(RETRY_MS)
            // Each attempt uses the same deadline as connect, and its outcome is discarded.
            runCatching { withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() } }
        }
    }

    /** Raw samples from the measurement characteristic. */
    fun notifications(): Flow<RawNotification> =
        peripheral.observe(pulses).map { pdu -> RawNotification(PULSES, pdu) }

    suspend fun disconnect() = peripheral.disconnect()

    private companion object {
        const val PULSES = "00002a5b-0000-1000-8000-00805f9b34fb"
        const val CONNECT_TIMEOUT_MS = 20_000L  // 0x4E20
        const val RETRY_MS = 3_000L             // 0x0BB8
    }
}
