/*
 * Holds the full 128-bit forms of 16-bit Bluetooth SIG identifiers in lower case, the form
 * UUID.toString() gives. They cover the Fitness Machine service with its data, feature, control
 * point and status characteristics, and the Device Information service with four of its string
 * characteristics.
 */
package app.caltetor.core.ftms

/** Bluetooth SIG UUIDs of the Fitness Machine service and Device Information, lower-case. */
object FtmsUuids {
    const val SERVICE = "00001826-0000-1000-8000-00805f9b34fb"
    const val FEATURE = "00002acc-0000-1000-8000-00805f9b34fb"
    const val TREADMILL_DATA = "00002acd-0000-1000-8000-00805f9b34fb"
    const val ROWER_DATA = "00002ad1-0000-1000-8000-00805f9b34fb"
    const val INDOOR_BIKE_DATA = "00002ad2-0000-1000-8000-00805f9b34fb"
    const val CONTROL_POINT = "00002ad9-0000-1000-8000-00805f9b34fb"
    const val MACHINE_STATUS = "00002ada-0000-1000-8000-00805f9b34fb"
    const val DEVICE_INFO = "0000180a-0000-1000-8000-00805f9b34fb"
    const val MODEL_NUMBER = "00002a24-0000-1000-8000-00805f9b34fb"
    const val SERIAL_NUMBER = "00002a25-0000-1000-8000-00805f9b34fb"
    const val FIRMWARE_REVISION = "00002a26-0000-1000-8000-00805f9b34fb"
    const val MANUFACTURER_NAME = "00002a29-0000-1000-8000-00805f9b34fb"
}
