package app.caltetor.core.ble

import com.juul.kable.Advertisement
import com.juul.kable.ManufacturerData
import com.juul.kable.Peripheral
import kotlin.uuid.Uuid

/** An advertisement of a stand-in device, which makes its own peripheral instead of a Bluetooth one. */
interface StandInAdvertisement : Advertisement {
    fun peripheral(): Peripheral

    override val peripheralName: String? get() = name
    override val isConnectable: Boolean get() = true
    override val txPower: Int? get() = null
    override fun serviceData(uuid: Uuid): ByteArray? = null
    override fun manufacturerData(companyIdentifierCode: Int): ByteArray? = null
    override val manufacturerData: ManufacturerData? get() = null
}

fun blePeripheral(advertisement: Advertisement): Peripheral =
    (advertisement as? StandInAdvertisement)?.peripheral() ?: Peripheral(advertisement)

/** A peripheral that asks for [mtu] once its services are discovered. */
fun peripheralWithMtu(advertisement: Advertisement, mtu: Int): Peripheral =
    (advertisement as? StandInAdvertisement)?.peripheral() ?: Peripheral(advertisement) {
        onServicesDiscovered { runCatching { requestMtu(mtu) } }
    }
