/*
 * Wraps one strap's peripheral. connect waits at most CONNECT_TIMEOUT_MS (20 s) and throws on
 * timeout. location reads the sensor position once, and samples and beatsPerMinute stream
 * measurement notifications.
 */
package app.caltetor.core.ble

import app.caltetor.core.pm5.HeartRateSample
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.characteristicOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withTimeout
import kotlin.uuid.Uuid

/** A heart-rate strap over the Bluetooth Heart Rate service. No reconnect here. */
class HeartRateLink(device: FoundDevice) {
    private val peripheral: Peripheral = blePeripheral(device.advertisement)
    val state: StateFlow<State> = peripheral.state

    private fun hr(uuid: String) = characteristicOf(Uuid.parse(SERVICE), Uuid.parse(uuid))

    suspend fun connect() {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
    }

    /** The Body Sensor Location, or null when the strap has none. */
    suspend fun location(): String? = runCatching {
        // The byte indexes LOCATIONS, so 1 gives "chest" and 7 or above gives null; a failed read
        // also gives null.
        LOCATIONS.getOrNull(peripheral.read(hr(BODY_SENSOR_LOCATION)).first().toInt() and 0xFF)
    }.getOrNull()

    /**
     * Notifications that HeartRateSample.parse rejects with null are skipped.
     */
    fun samples(): Flow<HeartRateSample> =
        peripheral.observe(hr(MEASUREMENT)).mapNotNull { HeartRateSample.parse(it) }

    fun beatsPerMinute(): Flow<Int> = samples().map { it.bpm }

    suspend fun disconnect() = peripheral.disconnect()

    companion object {
        const val SERVICE = "0000180d-0000-1000-8000-00805f9b34fb"
        const val MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb"
        const val BODY_SENSOR_LOCATION = "00002a38-0000-1000-8000-00805f9b34fb"
        private val LOCATIONS = listOf("other", "chest", "wrist", "finger", "hand", "ear_lobe", "foot")
        private const val CONNECT_TIMEOUT_MS = 20_000L
    }
}
