package app.caltetor.core.ble

import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeout

/**
 * A bike sensor over Bluetooth: a power meter (Cycling Power Measurement) when [power], else a
 * speed/cadence sensor (CSC Measurement). A power meter may carry the legacy trainer
 * characteristic on its power service.
 */
class BikeSensorLink(device: FoundDevice, private val power: Boolean) {

    private val peripheral: Peripheral = blePeripheral(device.advertisement)

    val state: StateFlow<State> = peripheral.state

    private val measurement = if (power) characteristicOf(Uuid.parse(POWER_SERVICE), Uuid.parse(POWER_MEASUREMENT))
    else characteristicOf(Uuid.parse(CSC_SERVICE), Uuid.parse(CSC_MEASUREMENT))

    private val legacy = characteristicOf(Uuid.parse(POWER_SERVICE), Uuid.parse(LEGACY_TRAINER))

    /** Whether the power service carries the legacy trainer characteristic; known after [connect]. */
    var legacyTrainer: Boolean = false
        private set

    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        legacyTrainer = power && peripheral.services.value.orEmpty().any { service ->
            service.serviceUuid == Uuid.parse(POWER_SERVICE) &&
                service.characteristics.any { it.characteristicUuid == Uuid.parse(LEGACY_TRAINER) }
        }
    }

    fun notifications(): Flow<RawNotification> {
        val uuid = if (power) POWER_MEASUREMENT else CSC_MEASUREMENT
        return peripheral.observe(measurement).map { RawNotification(uuid, it) }
    }

    suspend fun writeLegacy(frame: ByteArray) {
        peripheral.write(legacy, frame, WriteType.WithResponse)
    }

    suspend fun disconnect() { peripheral.disconnect() }

    companion object {
        const val POWER_SERVICE = "00001818-0000-1000-8000-00805f9b34fb"
        const val POWER_MEASUREMENT = "00002a63-0000-1000-8000-00805f9b34fb"
        const val CSC_SERVICE = "00001816-0000-1000-8000-00805f9b34fb"
        const val CSC_MEASUREMENT = "00002a5b-0000-1000-8000-00805f9b34fb"
        const val LEGACY_TRAINER = "a026e005-0a7d-4ab3-97fa-f1500f9feb8b"
        private const val CONNECT_TIMEOUT_MS = 20_000L
    }
}
