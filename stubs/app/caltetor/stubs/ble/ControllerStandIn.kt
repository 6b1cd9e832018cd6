// Stand-in: not a real controller. A simulated Zwift-protocol button controller as the app's scanner
// and controller link see it: it advertises the controller service, answers the plain "RideOn"
// handshake written to 0x03 with "RideOn" on 0x04, reports its battery, and sends each key press and
// release on 0x02 as a button message (type 0x37, one varint field per key: 1 up, 2 down, 3 shift,
// 4 mode, 0 while held down, 1 when up).
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay

class ControllerStandIn(private val battery: Int = 80) : StandInAdvertisement {
    override val identifier: String = "controller-stand-in"
    override val name: String = "Controller stand-in"
    override val rssi: Int = -50
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    /** Whether the app has opened the session. */
    @Volatile var greeted = false
        private set

    private val device = StandInPeripheral(
        CoroutineScope(SupervisorJob() + Dispatchers.Default), identifier, name, rssi,
        onRead = { if (it == Uuid.parse(BATTERY)) byteArrayOf(battery.toByte()) else ByteArray(0) },
        onWrite = { uuid, data ->
            if (uuid == Uuid.parse(WRITE) && data.contentEquals(RIDE_ON)) {
                greeted = true
                notify(RESPONSE, RIDE_ON)
            }
        },
        onConnected = { if (!it) greeted = false },
        serviceUuids = listOf(SERVICE),
    )

    override fun peripheral(): Peripheral = device

    /** Presses [key] (1 up, 2 down, 3 shift, 4 mode) and lets it go again. */
    suspend fun press(key: Int) {
        device.notify(EVENTS, buttons(key))
        delay(100)
        device.notify(EVENTS, buttons(null))
    }

    private fun buttons(down: Int?): ByteArray =
        Le().u8(0x37).apply { for (field in 1..4) u8(field shl 3).u8(if (field == down) 0 else 1) }.bytes()

    companion object {
        const val UP = 1
        const val DOWN = 2
        private const val SERVICE = "00000001-19ca-4651-86e5-fa29dcdd09d1"
        private const val EVENTS = "00000002-19ca-4651-86e5-fa29dcdd09d1"
        private const val WRITE = "00000003-19ca-4651-86e5-fa29dcdd09d1"
        private const val RESPONSE = "00000004-19ca-4651-86e5-fa29dcdd09d1"
        private const val BATTERY = "00002a19-0000-1000-8000-00805f9b34fb"
        private val RIDE_ON = "RideOn".encodeToByteArray()
    }
}
