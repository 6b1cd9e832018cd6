/*
 * Turns one advertisement stream into typed finds. advertisements picks the source, and machines,
 * heartRateStraps and coreSensors each build their own flow from it. They classify each
 * advertisement by its name and advertised service UUIDs and drop everything else.
 */
package app.caltetor.core.ble

import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.CoreTempControl
import app.caltetor.core.pm5.MachineKind
import com.juul.kable.Advertisement
import com.juul.kable.Scanner
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

/** Scans for machines and sensors; stand-ins in [standIns] are found first and need no Bluetooth. */
object BleScanning {

    /** The setting that selects stand-in devices; empty on a phone. */
    @Volatile var standIns: List<StandInAdvertisement> = emptyList()

    /**
     * These are 16-bit Bluetooth SIG service ids on the standard base UUID: Fitness Machine,
     * Cycling Power, Cycling Speed and Cadence, and Heart Rate.
     */
    private val FTMS = Uuid.parse("00001826-0000-1000-8000-00805f9b34fb")
    private val CYCLING_POWER = Uuid.parse("00001818-0000-1000-8000-00805f9b34fb")
    private val SPEED_CADENCE = Uuid.parse("00001816-0000-1000-8000-00805f9b34fb")
    private val HEART_RATE = Uuid.parse("0000180d-0000-1000-8000-00805f9b34fb")
    private val CORE_TEMP = Uuid.parse(CoreTempControl.SERVICE)

    /**
     * When standIns is non-empty, only those are emitted and no scan is started.
     */
    internal fun advertisements(): Flow<Advertisement> =
        if (standIns.isNotEmpty()) standIns.asFlow() else Scanner {}.advertisements

    /** Indoor machines; FTMS machines are also taken by [namePrefixes] when they hide the service. */
    fun machines(namePrefixes: List<String>): Flow<FoundMachine> = advertisements().mapNotNull { ad ->
        val name = ad.name ?: ad.peripheralName ?: ""
        val device = FoundDevice(ad)
        // Cases are checked in order, so a PM5 or RP3 name wins over any service, and an FTMS
        // match wins over cycling power; mapNotNull drops unmatched advertisements.
        when {
            name.startsWith("PM5") -> FoundMachine(device, MachineKind.PM5)
            name.startsWith("RP3") -> FoundMachine(device, MachineKind.RP3)
            FTMS in ad.uuids || namePrefixes.any { name.startsWith(it) } ->
                FoundMachine(device, ftmsKind(ad.serviceData(FTMS)))
            CYCLING_POWER in ad.uuids -> FoundMachine(device, MachineKind.BIKE_SENSORS, BikeSensorRole.POWER)
            SPEED_CADENCE in ad.uuids ->
                FoundMachine(device, MachineKind.BIKE_SENSORS, BikeSensorRole.SPEED_CADENCE)
            else -> null
        }
    }

    /**
     * Matching uses advertised service UUIDs only, so a strap that does not list the service in
     * its advertisement is not found.
     */
    fun heartRateStraps(): Flow<FoundDevice> =
        advertisements().filter { HEART_RATE in it.uuids }.map { FoundDevice(it) }

    fun coreSensors(): Flow<FoundDevice> =
        advertisements().filter { CORE_TEMP in it.uuids }.map { FoundDevice(it) }

    /** FTMS service data: flags, then the machine-type bits (0 treadmill, 4 rower, 5 indoor bike). */
    private fun ftmsKind(data: ByteArray?): MachineKind {
        // Bytes 1 and 2 form a little-endian 16-bit field; a missing or shorter array gives 0.
        val types = if (data != null && data.size >= 3)
            (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8) else 0
        return when {
            // Bike is tested before treadmill, and any other value, 0 included, reads as a rower:
            // [flags, 0x20, 0x00] gives FTMS_BIKE and [flags, 0x10, 0x00] gives FTMS_ROWER.
            types and 0x20 != 0 -> MachineKind.FTMS_BIKE
            types and 0x01 != 0 -> MachineKind.FTMS_TREADMILL
            else -> MachineKind.FTMS_ROWER
        }
    }
}
