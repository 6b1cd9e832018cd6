// Stand-in: not a real Bluetooth device. An FTMS machine as the app's scanner and links see it: it
// advertises the Fitness Machine service, answers Feature, Device Information and Control Point,
// and notifies the data of the simulated rower, bike or treadmill every [periodMs]. Put it in
// BleScanning.standIns to select it. The first [failConnects] connects fail, as a machine out of
// reach does.
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import app.caltetor.core.ftms.FtmsUuids
import com.juul.kable.Peripheral
import java.io.IOException
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FtmsMachineStandIn private constructor(
    override val name: String,
    private val rower: FtmsRowerStandIn?,
    val bike: FtmsBikeStandIn?,
    val treadmill: FtmsTreadmillStandIn?,
    private val periodMs: Long,
    var failConnects: Int,
) : StandInAdvertisement {

    override val identifier: String = "ftms-$name"
    override val rssi: Int = -50
    override val uuids: List<Uuid> = listOf(Uuid.parse(FtmsUuids.SERVICE))

    /** Service data: flags, then the machine type (bit 0 treadmill, bit 4 rower, bit 5 indoor bike). */
    override fun serviceData(uuid: Uuid): ByteArray? =
        if (uuid == Uuid.parse(FtmsUuids.SERVICE)) byteArrayOf(1, if (bike != null) 0x20 else if (treadmill != null) 0x01 else 0x10, 0) else null

    var connects = 0
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var running: Job? = null

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { uuid ->
            when (uuid) {
                // Machine features: expended energy; targets: power, resistance, simulation and
                // spin-down on a bike, speed and inclination on a treadmill.
                Uuid.parse(FtmsUuids.FEATURE) -> Le().u32(1L shl 9).u32(when {
                    bike != null -> (1L shl 3) or (1L shl 2) or (1L shl 13) or (1L shl 15)
                    treadmill != null -> (1L shl 0) or (1L shl 1)
                    else -> 0
                }).bytes()
                Uuid.parse(FtmsUuids.MODEL_NUMBER) -> "Stand-in $name".encodeToByteArray()
                Uuid.parse(FtmsUuids.SERIAL_NUMBER) -> "SI-0001".encodeToByteArray()
                Uuid.parse(FtmsUuids.FIRMWARE_REVISION) -> "1.0".encodeToByteArray()
                Uuid.parse(FtmsUuids.MANUFACTURER_NAME) -> "Stand-in".encodeToByteArray()
                else -> throw IOException("no such characteristic")
            }
        },
        onWrite = { uuid, data ->
            if (uuid == Uuid.parse(FtmsUuids.CONTROL_POINT)) notify(FtmsUuids.CONTROL_POINT, bike?.control(data) ?: treadmill?.control(data) ?: byteArrayOf(0x80.toByte(), data[0], 2))
        },
        onConnected = { up ->
            running?.cancel()
            if (up) {
                connects++
                if (connects <= failConnects) throw IOException("$name is out of reach")
                run()
            }
        },
    )

    override fun peripheral(): Peripheral = device

    private fun run() {
        running = scope.launch {
            while (isActive) {
                delay(periodMs)
                if (bike != null) device.notify(FtmsUuids.INDOOR_BIKE_DATA, bike.second())
                bike?.status()?.let { device.notify(FtmsUuids.MACHINE_STATUS, it) }
                if (treadmill != null) device.notify(FtmsUuids.TREADMILL_DATA, treadmill.second())
                rower?.second()?.forEach { device.notify(FtmsUuids.ROWER_DATA, it) }
            }
        }
    }

    companion object {
        fun rower(name: String = "Rower", rower: FtmsRowerStandIn = FtmsRowerStandIn(), periodMs: Long = 100, failConnects: Int = 0) =
            FtmsMachineStandIn(name, rower, null, null, periodMs, failConnects)

        fun bike(name: String = "Trainer", bike: FtmsBikeStandIn = FtmsBikeStandIn(), periodMs: Long = 100) =
            FtmsMachineStandIn(name, null, bike, null, periodMs, 0)

        fun treadmill(name: String = "Treadmill", treadmill: FtmsTreadmillStandIn = FtmsTreadmillStandIn(), periodMs: Long = 100) =
            FtmsMachineStandIn(name, null, null, treadmill, periodMs, 0)
    }
}
