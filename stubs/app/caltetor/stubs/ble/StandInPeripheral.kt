// Stand-in helper: the Kable peripheral the device stand-ins present instead of a Bluetooth one.
package app.caltetor.stubs.ble

import com.juul.kable.Characteristic
import com.juul.kable.Descriptor
import com.juul.kable.DiscoveredCharacteristic
import com.juul.kable.DiscoveredService
import com.juul.kable.ExperimentalKableApi
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription

/**
 * Connects at once (unless [onConnected] throws), answers reads with [onRead], passes writes to [onWrite] and sends what
 * [notify] gets. Once connected it lists [serviceUuids] as its discovered services (none listed when empty).
 */
internal class StandInPeripheral(
    override val scope: CoroutineScope,
    override val identifier: String,
    private val deviceName: String,
    private val rssi: Int,
    private val onRead: (Uuid) -> ByteArray,
    private val onWrite: StandInPeripheral.(Uuid, ByteArray) -> Unit = { _, _ -> },
    private val onConnected: (Boolean) -> Unit = {},
    private val serviceUuids: List<String> = emptyList(),
    /** Called as the app turns on a characteristic's notifications. */
    private val onObserve: (Uuid) -> Unit = {},
) : Peripheral {
    private val _state = MutableStateFlow<State>(State.Disconnected())
    override val state: StateFlow<State> = _state
    @OptIn(ExperimentalKableApi::class)
    override val name: String get() = deviceName
    private val _services = MutableStateFlow<List<DiscoveredService>?>(null)
    override val services: StateFlow<List<DiscoveredService>?> = _services
    private val notifications = MutableSharedFlow<Pair<Uuid, ByteArray>>(extraBufferCapacity = 256)

    val connected: Boolean get() = _state.value is State.Connected

    fun notify(uuid: String, bytes: ByteArray) {
        if (connected) notifications.tryEmit(Uuid.parse(uuid) to bytes)
    }

    /** The device goes out of range. */
    fun drop() {
        _state.value = State.Disconnected()
        onConnected(false)
    }

    // Goes straight to Connected, skipping the Connecting states Kable passes through, and lists
    // services without any characteristics.
    override suspend fun connect(): CoroutineScope {
        onConnected(true)
        if (serviceUuids.isNotEmpty()) _services.value = serviceUuids.map { uuid ->
            object : DiscoveredService {
                override val serviceUuid = Uuid.parse(uuid)
                override val characteristics = emptyList<DiscoveredCharacteristic>()
            }
        }
        _state.value = State.Connected(scope)
        return scope
    }

    override suspend fun disconnect() = drop()
    // Fixed at 20 here, unlike Kable, which derives it from the negotiated MTU.
    override suspend fun maximumWriteValueLengthForType(writeType: WriteType): Int = 20
    @OptIn(ExperimentalKableApi::class)
    override suspend fun rssi(): Int = rssi
    override suspend fun read(characteristic: Characteristic): ByteArray = onRead(characteristic.characteristicUuid)
    override suspend fun write(characteristic: Characteristic, data: ByteArray, writeType: WriteType) =
        onWrite(characteristic.characteristicUuid, data)
    // Descriptor reads give empty bytes and descriptor writes do nothing, where Kable performs
    // both on the device.
    override suspend fun read(descriptor: Descriptor): ByteArray = ByteArray(0)
    override suspend fun write(descriptor: Descriptor, data: ByteArray) {}

    override fun observe(characteristic: Characteristic, onSubscription: suspend () -> Unit): Flow<ByteArray> =
        notifications.onSubscription { onObserve(characteristic.characteristicUuid); onSubscription() }
            .filter { it.first == characteristic.characteristicUuid }
            .map { it.second }

    override fun close() = drop()
}
