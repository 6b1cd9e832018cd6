package app.caltetor.core.ble

import app.caltetor.core.pm5.CoreReading
import app.caltetor.core.pm5.CoreTempControl
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.uuid.Uuid

/** A core-temperature sensor: readings, battery and the heart-rate feed. No reconnect here. */
class CoreTempLink(device: FoundDevice) {
    private val peripheral: Peripheral = blePeripheral(device.advertisement)
    val state: StateFlow<State> = peripheral.state
    private val controlLock = Mutex()

    private fun core(uuid: String) = characteristicOf(Uuid.parse(CoreTempControl.SERVICE), Uuid.parse(uuid))

    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
    }

    /** False only when the discovered services are known and lack the core-temperature service. */
    fun hasCoreTempService(): Boolean =
        peripheral.services.value?.any { it.serviceUuid == Uuid.parse(CoreTempControl.SERVICE) } ?: true

    suspend fun battery(): Int? = runCatching {
        peripheral.read(characteristicOf(Uuid.parse(CoreTempControl.BATTERY_SERVICE), Uuid.parse(CoreTempControl.BATTERY_LEVEL)))
            .first().toInt() and 0xFF
    }.getOrNull()

    fun samples(): Flow<CoreReading> =
        peripheral.observe(core(CoreTempControl.TEMPERATURE)).mapNotNull { CoreTempControl.reading(it) }

    /** Every control-point answer the sensor sends. */
    fun answers(): Flow<ByteArray> = peripheral.observe(core(CoreTempControl.CONTROL_POINT))

    /** Gives the sensor [bpm], or releases the feed when null; the sensor's answer, or null without one. */
    suspend fun feedHeartRate(bpm: Int?): CoreTempControl.Result? = controlLock.withLock {
        withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            peripheral.observe(core(CoreTempControl.CONTROL_POINT)) {
                peripheral.write(core(CoreTempControl.CONTROL_POINT), CoreTempControl.feed(bpm), WriteType.WithResponse)
            }.mapNotNull { CoreTempControl.result(it) }.first()
        }
    }

    suspend fun disconnect() = peripheral.disconnect()

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val ANSWER_TIMEOUT_MS = 3_000L
    }
}
