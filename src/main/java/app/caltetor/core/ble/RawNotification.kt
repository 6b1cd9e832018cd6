package app.caltetor.core.ble

/** One notification as received: the characteristic's UUID and its bytes. */
class RawNotification(val characteristic: String, val bytes: ByteArray)

class ControllerNotification(val uuid: String, val bytes: ByteArray)
