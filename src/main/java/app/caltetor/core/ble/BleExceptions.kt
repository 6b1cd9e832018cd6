/*
 * Declares the typed errors of the Bluetooth layer, each with a fixed message, so callers can tell
 * apart a refused command, a wrong machine type, a busy device, a missing controller and an
 * unsupported version.
 */
package app.caltetor.core.ble

class Pm5RejectedException : Exception("The PM5 rejected the command")

class NotARowerException : Exception("This machine is not a rower")

class NotATreadmillException : Exception("This machine is not a treadmill")

class Rp3BusyException(cause: Exception) : Exception("The RP3 is connected elsewhere", cause)

class ControllerServiceMissingException : Exception("No controller service")

class ControllerHandshakeException : Exception("The controller did not answer the handshake")

class BcnVersionException(val version: Int?) : Exception("Unsupported beacon version $version")

class CtchVersionException(val bytes: ByteArray) : Exception("Unsupported CTCH status")
