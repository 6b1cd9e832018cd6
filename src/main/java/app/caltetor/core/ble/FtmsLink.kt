package app.caltetor.core.ble

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.FtmsFeatures
import app.caltetor.core.ftms.FtmsUuids
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.uuid.Uuid

/**
 * FTMS over BLE for one machine. Targets the Rowing Data characteristic by default; set [data] to
 * the Treadmill Data UUID ([app.caltetor.core.ftms.FtmsUuids.TREADMILL_DATA]) to drive a
 * treadmill instead. Wraps a Kable [Peripheral]: read features, subscribe, and send
 * Control Point commands.
 *
 * Lifecycle is the caller's job: connect, subscribe, disconnect. No reconnect here.
 */
class FtmsLink(device: FoundDevice, private val data: String = FtmsUuids.ROWER_DATA) {
    private val peripheral = blePeripheral(device.advertisement)
    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state
    /**
     * Serialises control() so one command's reply is never taken as the answer to another in
     * flight.
     */
    private val controlLock = Mutex()

    private fun ftms(uuid: String): Characteristic =
        characteristicOf(Uuid.parse(FtmsUuids.SERVICE), Uuid.parse(uuid))

    suspend fun connect() {
        // Throws a timeout cancellation after 20 s instead of waiting on a silent device.
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        // Only a present FTMS service lacking the data characteristic counts as the wrong machine.
        val isRower = peripheral.services.value
            ?.firstOrNull { it.serviceUuid == Uuid.parse(FtmsUuids.SERVICE) }
            ?.characteristics
            ?.any { it.characteristicUuid == Uuid.parse(data) }
            ?: true
        // A missing service list or a missing FTMS service leaves this true, so only a confirmed
        // absence rejects the machine.
        if (!isRower) {
            // Disconnect before throwing so a rejected machine is not left connected.
            peripheral.disconnect()
            throw if (data == FtmsUuids.TREADMILL_DATA) NotATreadmillException() else NotARowerException()
        }
    }

    suspend fun info(): MachineInfo {
        val service = Uuid.parse(FtmsUuids.DEVICE_INFO)
        return MachineInfo(
            serial = readString(service, FtmsUuids.SERIAL_NUMBER),
            firmware = readString(service, FtmsUuids.FIRMWARE_REVISION),
            model = readString(service, FtmsUuids.MODEL_NUMBER),
            manufacturer = readString(service, FtmsUuids.MANUFACTURER_NAME),
        )
    }

    /** Any single characteristic read failing (absent on this machine, transient BLE error)
     *  must not discard the values that did read, so this degrades to null rather than
     *  throwing out of [info]. */
    private suspend fun readString(service: Uuid, uuid: String): String? = runCatching {
        peripheral.read(characteristicOf(service, Uuid.parse(uuid)))
            .decodeToString().trim { it <= ' ' }.ifEmpty { null }
    }.getOrNull()

    /**
     * Null on any read or parse failure, so callers must handle an unknown feature set.
     */
    suspend fun features(): FtmsFeatures? = runCatching {
        FtmsFeatures.parse(peripheral.read(ftms(FtmsUuids.FEATURE)))
    }.getOrNull()

    // One command at a time; a reply that doesn't arrive within the timeout yields null
    // instead of hanging.
    suspend fun control(frame: ByteArray): ControlPoint.Response? = controlLock.withLock {
        withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            // The write runs from the subscription callback, so the machine's reply cannot arrive
            // before notifications on the Control Point are enabled.
            peripheral.observe(ftms(FtmsUuids.CONTROL_POINT)) {
                peripheral.write(ftms(FtmsUuids.CONTROL_POINT), frame, WriteType.WithResponse)
            }
                .mapNotNull { ControlPoint.responseOf(it) }
                .first { it.answers(frame) }
        }
    }

    /**
     * Timestamps come from System.nanoTime on arrival and are monotonic, not wall-clock. Across
     * the two streams, order is by arrival only.
     */
    fun notifications(): Flow<RawNotification> = merge(
        peripheral.observe(ftms(data)).map { t ->
            RawNotification(
                characteristic = data,
                bytes = t,
            )
        },
        peripheral.observe(ftms(FtmsUuids.MACHINE_STATUS)).map { t ->
            RawNotification(
                characteristic = FtmsUuids.MACHINE_STATUS,
                bytes = t,
            )
        },
    )

    suspend fun disconnect() = peripheral.disconnect()

    private companion object {
        const val ANSWER_TIMEOUT_MS = 3_000L
        const val CONNECT_TIMEOUT_MS = 20_000L
    }
}
