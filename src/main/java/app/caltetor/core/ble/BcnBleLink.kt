package app.caltetor.core.ble

import app.caltetor.core.onwater.BcnInfo
import app.caltetor.core.onwater.BcnTransport
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A live connection to an on-water beacon — an implementation of [BcnTransport]
 * that talks the `b2c50001…` GATT service: read the beacon info, subscribe to
 * inbound messages, write outbound ones.
 */
class BcnBleLink(device: FoundDevice) : BcnTransport {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Negotiate ATT_MTU 131 so a 128-B message fits in one packet.
    private val peripheral = peripheralWithMtu(device.advertisement, 131)

    val id: String = device.id
    val name: String = device.name

    /** Connection lifecycle — plain Kable. */
    val state: StateFlow<State> = peripheral.state

    /**
     * Up to 256 frames wait for a slow collector before emit suspends.
     */
    private val incoming = MutableSharedFlow<ByteArray>(extraBufferCapacity = 256)
    override val messages: Flow<ByteArray> = incoming

    private fun charOf(uuid: String): Characteristic =
        characteristicOf(Uuid.parse("b2c50001-3ae1-420c-8233-13171cf49695"), Uuid.parse(uuid))

    /**
     * Connect and read the beacon info (only v1 supported). Throws on a
     * failed/timed-out link or an unsupported version.
     *
     * The inbound stream is subscribed UNDISPATCHED so the subscription starts
     * before anything blocks, and waiting for it is bounded by [PAIRING_TIMEOUT_MS].
     */
    suspend fun connect(): BcnInfo {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        val info = try {
            BcnInfo.decode(peripheral.read(charOf("b2c50002-3ae1-420c-8233-13171cf49695")))
        } catch (e: Exception) {
            peripheral.disconnect()
            throw e
        }
        // A null result means the info could not be decoded; the link is dropped before throwing
        // so no half-open connection is left behind.
        if (info == null || info.version != 1) {
            peripheral.disconnect()
            throw BcnVersionException(info?.version)
        }
        val subscribed = CompletableDeferred<Unit>()
        // UNDISPATCHED runs this block inline up to its first suspension, so the observe
        // collection is already started before the await below; the deferred completes once the
        // subscription is in place.
        val collector = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            peripheral.observe(charOf("b2c50004-3ae1-420c-8233-13171cf49695")) {
                subscribed.complete(Unit)
            }.collect { incoming.emit(it) }
        }
        // If this times out, the collector is cancelled and the link dropped before connect() throws.
        try {
            withTimeout(PAIRING_TIMEOUT_MS) { subscribed.await() }
        } catch (e: Exception) {
            collector.cancel()
            peripheral.disconnect()
            throw e
        }
        return info
    }

    /** BcnTransport.send — write one ≤128 B frame to the write characteristic. */
    override suspend fun send(message: ByteArray) {
        // 128 bytes is ATT_MTU 131 minus the 3-byte ATT header; larger frames throw
        // IllegalArgumentException.
        require(message.size <= 128)
        peripheral.write(charOf("b2c50003-3ae1-420c-8233-13171cf49695"), message, WriteType.WithResponse)
    }

    override suspend fun close() {
        // The scope is never recreated, so a closed link cannot be reconnected.
        scope.cancel()
        peripheral.disconnect()
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L

        /** Pairing can involve a human's accept/decline — give it room. */
        const val PAIRING_TIMEOUT_MS = 20_000L
    }
}
