package app.caltetor.core.ble

data class MachineInfo(
    val serial: String? = null,
    val firmware: String? = null,
    val model: String? = null,
    val manufacturer: String? = null,
)
