/*
 * Turns the phone into a Bluetooth machine. start checks the grants, opens a GATT server with one
 * service, advertises it and starts a tick loop; stop undoes those steps and clears running. Only
 * devices that enabled notifications on the service's data characteristic are kept in listeners. A
 * lock guards that set because server callbacks and the ticks on the main looper both change or
 * read it. Rower and trainer ticks build a frame from the seconds since start, while RP3 ticks
 * send pulse gaps and then wait as long as those gaps last.
 */
package app.caltetor.athlete.android

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.os.SystemClock
import app.caltetor.athlete.erg.MachineSimulator
import app.caltetor.athlete.ui.SimulatedMachine
import app.caltetor.core.ftms.FtmsUuids
import java.util.UUID
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The phone as a machine: a GATT server with the machine's service, advertised, that notifies a
 * steady piece (24 strokes a minute at 150 W on a rower, 90 rpm at 200 W on a trainer) once a
 * second, and an RP3's flywheel pulses as they come.
 */
@SuppressLint("MissingPermission")
class AndroidMachineSimulator(
    private val context: Context,
    /** Asks for the grants; answers whether they were given. */
    private val request: suspend (Array<String>) -> Boolean = { false },
) : MachineSimulator {
    // It is null while stopped and set only after advertising has started, so a failed start
    // leaves it null.
    private val state = MutableStateFlow<SimulatedMachine?>(null)
    override val running: StateFlow<SimulatedMachine?> = state

    private val manager: BluetoothManager? = context.getSystemService(BluetoothManager::class.java)
    private val handler = Handler(Looper.getMainLooper())
    private val advertised = object : AdvertiseCallback() {}
    // These are devices subscribed to the data characteristic; each access is synchronized on the
    // set itself.
    private val listeners = mutableSetOf<BluetoothDevice>()
    private var server: BluetoothGattServer? = null
    private var data: BluetoothGattCharacteristic? = null
    private var startedMs = 0L
    // This is the simulated flywheel's running time, advanced by each pulse gap, so the stroke
    // wave keeps its phase across ticks.
    private var wheelSeconds = 0.0
    // This is the adapter's name saved before an RP3 run renamed it; stop restores it and resets
    // this to null.
    private var name: String? = null

    // Below Android 12 the list is empty, and all() over an empty array is true, so granted()
    // passes.
    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        } else emptyArray()

    private fun granted() = permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    override suspend fun start(machine: SimulatedMachine) {
        // A second start while running does nothing; call stop first to switch machines.
        if (state.value != null) return
        // It asks only when a grant is missing, and it checks the grants again rather than relying
        // on the answer alone.
        if (!granted() && !(request(permissions) && granted())) return
        // Each missing piece (adapter off, no advertiser, no server) makes it return quietly, with
        // running still null.
        val adapter = manager?.adapter?.takeIf { it.isEnabled } ?: return
        val advertiser = adapter.bluetoothLeAdvertiser ?: return
        val server = manager.openGattServer(context, callback) ?: return
        val service = service(machine)
        server.addService(service)
        this.server = server
        // Both service shapes add their notifying data characteristic first, so this is what ticks
        // send and what subscriptions are tracked for.
        data = service.characteristics.first()
        val ad = AdvertiseData.Builder().addServiceUuid(ParcelUuid(service.uuid))
        if (machine == SimulatedMachine.RP3) {
            // The app knows an RP3 by its name alone.
            name = adapter.name
            adapter.setName("RP3 Simulator")
            ad.setIncludeDeviceName(true)
        } else {
            // FTMS service data: flags, then the machine-type bits (4 rower, 5 indoor bike).
            val type = if (machine == SimulatedMachine.FTMS_ROWER) 0x10 else 0x20
            ad.addServiceData(ParcelUuid(service.uuid), byteArrayOf(1, type.toByte(), 0))
        }
        // Advertising is connectable, so clients can open the GATT server; the same callback
        // object is passed to stopAdvertising later.
        advertiser.startAdvertising(
            AdvertiseSettings.Builder().setConnectable(true)
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY).build(),
            ad.build(), advertised,
        )
        startedMs = SystemClock.elapsedRealtime()
        wheelSeconds = 0.0
        state.value = machine
        // The first frame goes out at once, and each later one is posted on the main looper.
        tick(machine)
    }

    override fun stop() {
        handler.removeCallbacksAndMessages(null)
        val adapter = manager?.adapter
        adapter?.bluetoothLeAdvertiser?.stopAdvertising(advertised)
        name?.let { adapter?.setName(it) }
        name = null
        server?.close()
        server = null
        synchronized(listeners) { listeners.clear() }
        state.value = null
    }

    private fun tick(machine: SimulatedMachine) {
        // Seconds are whole numbers: at 2.9 s the frame still reports 2 s.
        val seconds = (SystemClock.elapsedRealtime() - startedMs) / 1000
        // Each branch gives the frame and the delay to the next tick: a fixed second for FTMS, or
        // the pulses' own span for RP3.
        val (bytes, nextMs) = when (machine) {
            SimulatedMachine.FTMS_ROWER -> rowerData(seconds) to 1_000L
            SimulatedMachine.FTMS_TRAINER -> bikeData(seconds) to 1_000L
            SimulatedMachine.RP3 -> pulses()
        }
        val data = data ?: return
        // The set is copied under the lock so callbacks can change listeners while sends run; with
        // no subscriber, the frame is dropped.
        synchronized(listeners) { listeners.toList() }.forEach { send(it, data, bytes, false) }
        handler.postDelayed({ tick(machine) }, nextMs)
    }

    /** Rower Data: stroke rate and count, distance, pace, power and elapsed time. */
    private fun rowerData(seconds: Long): ByteArray {
        // Distance is worked out at the fixed pace: after 60 s, 60*500/133 = 225 m with integer
        // division.
        val meters = (seconds * 500 / ROWER_PACE_S).toInt()
        // The stroke rate is sent doubled in one byte (48 for 24), and strokes are counted as
        // seconds*24/60, so 24 after one minute.
        return le(0x082C, 2) + le(STROKE_RATE * 2, 1) + le((seconds * STROKE_RATE / 60).toInt(), 2) +
            le(meters, 3) + le(ROWER_PACE_S, 2) + le(ROWER_WATTS, 2) + le(seconds.toInt(), 2)
    }

    /** Indoor Bike Data: speed, cadence, distance and power. */
    private fun bikeData(seconds: Long): ByteArray =
        le(0x0054, 2) + le(BIKE_KMH * 100, 2) + le(CADENCE * 2, 2) + le((seconds * BIKE_KMH / 3.6).toInt(), 3) +
            le(BIKE_WATTS, 2)

    /**
     * Five flywheel pulse gaps in microsecond ticks, the wheel speeding up and slowing once a
     * stroke, and how long they take.
     */
    private fun pulses(): Pair<ByteArray, Long> {
        var bytes = ByteArray(0)
        var spent = 0.0
        repeat(5) {
            // Angular speed swings ±20% around 108 rad/s (86.4 to 129.6), once per 60/24 = 2.5 s
            // of wheel time.
            val omega = WHEEL_OMEGA * (1 + 0.2 * sin(2 * PI * wheelSeconds * STROKE_RATE / 60))
            // Each gap is the time for a quarter turn, four pulses per revolution: at 108 rad/s,
            // 2π/432 ≈ 0.01454 s, sent as 14544 µs.
            val gap = 2 * PI / (4 * omega)
            wheelSeconds += gap
            spent += gap
            bytes += le((gap * 1e6).roundToInt(), 4)
        }
        // The next tick waits as long as the five gaps took, about 73 ms at the mean speed, so
        // pulses arrive in real time.
        return bytes to (spent * 1000).roundToInt().toLong()
    }

    // Bytes are little-endian, low byte first: le(300, 2) gives 0x2C, 0x01, and bits above size
    // bytes are dropped.
    private fun le(value: Int, size: Int) = ByteArray(size) { (value shr (8 * it)).toByte() }

    private fun service(machine: SimulatedMachine): BluetoothGattService {
        fun uuid(s: String) = UUID.fromString(s)
        fun notifying(u: String) = BluetoothGattCharacteristic(
            uuid(u), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ,
        ).apply {
            addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
        }
        if (machine == SimulatedMachine.RP3) {
            return BluetoothGattService(uuid(SPEED_CADENCE), BluetoothGattService.SERVICE_TYPE_PRIMARY)
                .apply { addCharacteristic(notifying(CSC_MEASUREMENT)) }
        }
        return BluetoothGattService(uuid(FtmsUuids.SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(notifying(if (machine == SimulatedMachine.FTMS_ROWER) FtmsUuids.ROWER_DATA else FtmsUuids.INDOOR_BIKE_DATA))
            addCharacteristic(notifying(FtmsUuids.MACHINE_STATUS))
            addCharacteristic(BluetoothGattCharacteristic(
                uuid(FtmsUuids.FEATURE), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ,
            ))
            // The control point takes writes and sends its answers as indications, so it needs its
            // own client configuration descriptor.
            addCharacteristic(BluetoothGattCharacteristic(
                uuid(FtmsUuids.CONTROL_POINT),
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_INDICATE,
                BluetoothGattCharacteristic.PERMISSION_WRITE,
            ).apply {
                addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            })
        }
    }

    private fun send(device: BluetoothDevice, c: BluetoothGattCharacteristic, bytes: ByteArray, confirm: Boolean) {
        // From Android 13 the bytes go with the call; before that, they are first set on the
        // shared characteristic object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            server?.notifyCharacteristicChanged(device, c, confirm, bytes)
        } else {
            @Suppress("DEPRECATION")
            c.value = bytes
            @Suppress("DEPRECATION")
            server?.notifyCharacteristicChanged(device, c, confirm)
        }
    }

    private val callback = object : BluetoothGattServerCallback() {
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            // Any state other than connected drops the device, so no more frames go to it.
            if (newState != BluetoothProfile.STATE_CONNECTED) synchronized(listeners) { listeners -= device }
        }

        // No features and no targets.
        override fun onCharacteristicReadRequest(device: BluetoothDevice, requestId: Int, offset: Int, c: BluetoothGattCharacteristic) {
            // Every read gets eight zero bytes, whatever the characteristic or offset.
            server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, ByteArray(8))
        }

        override fun onDescriptorWriteRequest(
            device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray,
        ) {
            // Only subscriptions to the data characteristic are tracked; the enable-notification
            // value adds the device, and any other value, such as disable or indicate, removes it.
            if (descriptor.characteristic == data) synchronized(listeners) {
                if (value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) listeners += device else listeners -= device
            }
            if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, value)
        }

        // Every control request succeeds: the answer is 0x80, the request's opcode, 1.
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice, requestId: Int, c: BluetoothGattCharacteristic,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray,
        ) {
            // The write is acknowledged first, and then the three-byte result goes back as an
            // indication on the same characteristic; an empty write gets only the acknowledgement.
            if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null)
            if (value.isNotEmpty()) send(device, c, byteArrayOf(0x80.toByte(), value[0], 1), true)
        }
    }

    private companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val SPEED_CADENCE = "00001816-0000-1000-8000-00805f9b34fb"
        const val CSC_MEASUREMENT = "00002a5b-0000-1000-8000-00805f9b34fb"
        const val STROKE_RATE = 24
        /**
         * Check against the pace below: 133/500 = 0.266 s/m, and 2.8/0.266³ ≈ 149 W.
         */
        const val ROWER_WATTS = 150
        /** Seconds per 500 m at [ROWER_WATTS] (P = 2.8 / pace³). */
        const val ROWER_PACE_S = 133
        const val CADENCE = 90
        const val BIKE_KMH = 30
        const val BIKE_WATTS = 200
        /** Rad/s of a flywheel at about 150 W. */
        const val WHEEL_OMEGA = 108.0
    }
}
