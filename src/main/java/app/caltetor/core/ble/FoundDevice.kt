package app.caltetor.core.ble

import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.MachineKind
import com.juul.kable.Advertisement

/** A device seen while scanning. */
data class FoundDevice(
    val advertisement: Advertisement,
    val id: String = advertisement.identifier,
    val name: String = advertisement.name ?: advertisement.peripheralName ?: advertisement.identifier,
    val rssi: Int = advertisement.rssi,
) {
    val address: String get() = id
}

/** A found device taken for an indoor machine of [kind]. */
data class FoundMachine(
    val device: FoundDevice,
    val kind: MachineKind,
    val sensor: BikeSensorRole? = null,
) {
    val isPm5: Boolean get() = kind == MachineKind.PM5
}
