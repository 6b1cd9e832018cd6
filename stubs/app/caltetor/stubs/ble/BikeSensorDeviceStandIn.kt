// Stand-in: not a real sensor. A power meter (Cycling Power service) or a speed/cadence sensor (Cycling
// Speed and Cadence service) as the app's scanner and BikeSensorLink see it: it advertises its service
// and, while connected, notifies once every [periodMs] the measurement that BikeSensorStandIn builds for
// one more second of riding. Put it in BleScanning.standIns to select it.
package app.caltetor.stubs.ble

import app.caltetor.core.ble.BikeSensorLink
import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BikeSensorDeviceStandIn private constructor(
    override val name: String,
    private val power: Boolean,
    private val sensor: BikeSensorStandIn,
    private val periodMs: Long,
) : StandInAdvertisement {
    override val identifier: String = "sensor-$name"
    override val rssi: Int = -55
    override val uuids: List<Uuid> =
        listOf(Uuid.parse(if (power) BikeSensorLink.POWER_SERVICE else BikeSensorLink.CSC_SERVICE))

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var running: Job? = null

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { ByteArray(0) },
        onConnected = { up -> running?.cancel(); if (up) run() },
    )

    override fun peripheral(): Peripheral = device

    private fun run() {
        running = scope.launch {
            while (isActive) {
                delay(periodMs)
                val (powerBytes, csc) = sensor.second()
                if (power) device.notify(BikeSensorLink.POWER_MEASUREMENT, powerBytes)
                else device.notify(BikeSensorLink.CSC_MEASUREMENT, csc)
            }
        }
    }

    companion object {
        fun power(name: String = "Power meter", sensor: BikeSensorStandIn = BikeSensorStandIn(), periodMs: Long = 1000) =
            BikeSensorDeviceStandIn(name, true, sensor, periodMs)

        fun speedCadence(name: String = "Cadence sensor", sensor: BikeSensorStandIn = BikeSensorStandIn(), periodMs: Long = 1000) =
            BikeSensorDeviceStandIn(name, false, sensor, periodMs)
    }
}
