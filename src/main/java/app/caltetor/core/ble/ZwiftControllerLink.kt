package app.caltetor.core.ble

import app.caltetor.core.controllers.ControllerCrypto
import app.caltetor.core.controllers.ControllerEvent
import app.caltetor.core.controllers.ZwiftSession
import app.caltetor.core.controllers.ZwiftUuids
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
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * BLE driver for a Zwift button controller: the Zwift service
 * `…19ca-4651-86e5-fa29dcdd09d1`, writes to 0x03, observes 0x02 and 0x04.
 *
 * - kable's Flow-based `observe` suspends its collector for the life of the
 *   subscription, so each characteristic is collected in its own coroutine;
 * - the handshake from [ZwiftSession.start] is tried first; if the device never
 *   becomes ready, the plain fallback from [ZwiftSession.plainFallback] is tried.
 */
class ZwiftControllerLink(device: FoundDevice, crypto: ControllerCrypto?) {

    private val peripheral: Peripheral = blePeripheral(device.advertisement)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val session = ZwiftSession(crypto)
    private var service: Uuid? = null

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state
    val mode: ZwiftSession.Mode get() = session.mode

    /**
     * With 64 spare slots, emit suspends the collector only when a subscriber lags by 64 events.
     * With no subscriber, events are dropped.
     */
    private val decoded = MutableSharedFlow<ControllerEvent>(extraBufferCapacity = 64)
    private val notifications = MutableSharedFlow<ControllerNotification>(extraBufferCapacity = 64)

    /** Connect, subscribe and run the handshake. Throws
     *  [ControllerServiceMissingException] if no Zwift service is present and
     *  [ControllerHandshakeException] if the device never becomes ready. */
    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        // UUIDs are lowercased so the device's string case doesn't affect the match.
        val present = peripheral.services.value.orEmpty().map { it.serviceUuid.toString().lowercase() }
        val uuid = ZwiftUuids.SERVICES.firstOrNull(present::contains)
            ?: run {
                // Disconnect before throwing so a non-Zwift device isn't left connected.
                peripheral.disconnect()
                throw ControllerServiceMissingException()
            }
        service = Uuid.parse(uuid)

        val ready = CompletableDeferred<Unit>()
        val subscribed = CompletableDeferred<Unit>()

        // one coroutine per characteristic — see class KDoc for why.
        // The 0x04 subscription signals `subscribed` once it is active.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The lambda runs once the subscription is active. Completing `subscribed` here gates
            // the first write.
            peripheral.observe(characteristicFor("00000004-19ca-4651-86e5-fa29dcdd09d1")) { subscribed.complete(Unit) }
                .collect { bytes ->
                    notifications.emit(ControllerNotification("00000004-19ca-4651-86e5-fa29dcdd09d1", bytes))
                    // A null result means the bytes decode to no event. They are still forwarded
                    // raw above.
                    val event = session.onBytes(bytes) ?: return@collect
                    // On 0x04, only an explicit Ready marks the device ready. On 0x02, any decoded
                    // event does.
                    if (event is ControllerEvent.Ready) ready.complete(Unit)
                    decoded.emit(event)
                }
        }
        // With UNDISPATCHED, each body runs up to its first suspension before connect continues,
        // so both subscriptions are requested before the handshake write.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            peripheral.observe(characteristicFor("00000002-19ca-4651-86e5-fa29dcdd09d1"))
                .collect { bytes ->
                    notifications.emit(ControllerNotification("00000002-19ca-4651-86e5-fa29dcdd09d1", bytes))
                    val event = session.onBytes(bytes) ?: return@collect
                    ready.complete(Unit)
                    decoded.emit(event)
                }
        }

        // Writing before the 0x04 subscription is active could lose the reply, so the handshake
        // write waits for `subscribed` first.
        try {
            withTimeout(CONNECT_TIMEOUT_MS) { subscribed.await() }
            write(session.start())
            // the subscription can succeed while the handshake never completes,
            // so wait for readiness and fall back to plain mode otherwise.
            if (withTimeoutOrNull(6_000L) { ready.await() } != null) return
            write(session.plainFallback())
        } catch (e: Throwable) {
            disconnect()
            throw e
        }
        if (withTimeoutOrNull(PLAIN_TIMEOUT_MS) { ready.await() } != null) return
        disconnect()
        throw ControllerHandshakeException()
    }

    fun events(): Flow<ControllerEvent> = decoded.asSharedFlow()

    /** Raw characteristic notifications. */
    fun raw(): Flow<ControllerNotification> = notifications.asSharedFlow()

    /** Battery level (standard battery service), or null if it can't be read. */
    suspend fun battery(): Int? = runCatching {
        // and(0xFF) reads the byte as unsigned, e.g. -1 → 255. An empty read or any failure gives
        // null.
        peripheral.read(
            characteristicOf(
                Uuid.parse(BATTERY_SERVICE),
                Uuid.parse(BATTERY_LEVEL),
            ),
        ).firstOrNull()?.toInt()?.and(0xFF)
    }.getOrNull()

    /** Firmware revision (standard DIS service), trimmed, or null. */
    suspend fun firmware(): String? = runCatching {
        peripheral.read(
            characteristicOf(
                Uuid.parse(DEVICE_INFO_SERVICE),
                Uuid.parse(FIRMWARE_REVISION),
            ),
        ).decodeToString().substringBefore('\u0000').trim().ifEmpty { null }
    }.getOrNull()

    /** One haptic pulse, if the session has a command for it. */
    suspend fun vibrate() {
        session.vibrate()?.let { write(it) }
    }

    suspend fun disconnect() {
        // Cancelling first stops both collectors, so no bytes reach the session after reset.
        scope.cancel()
        session.reset()
        runCatching { peripheral.disconnect() }
    }

    private suspend fun write(bytes: ByteArray) {
        peripheral.write(characteristicFor("00000003-19ca-4651-86e5-fa29dcdd09d1"), bytes, WriteType.WithoutResponse)
    }

    /**
     * Only valid after connect sets `service`. Otherwise it throws IllegalStateException("not
     * connected").
     */
    private fun characteristicFor(uuid: String) =
        characteristicOf(checkNotNull(service) { "not connected" }, Uuid.parse(uuid))

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val PLAIN_TIMEOUT_MS = 4_000L
        const val BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb"
        const val BATTERY_LEVEL = "00002a19-0000-1000-8000-00805f9b34fb"
        const val DEVICE_INFO_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb"
        const val FIRMWARE_REVISION = "00002a26-0000-1000-8000-00805f9b34fb"
    }
}
