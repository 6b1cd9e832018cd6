package app.caltetor.core.ble

import com.juul.kable.Advertisement
import com.juul.kable.Peripheral

/** An advertisement of a stand-in device, which makes its own peripheral instead of a Bluetooth one. */
interface StandInAdvertisement : Advertisement {
    fun peripheral(): Peripheral
}

fun blePeripheral(advertisement: Advertisement): Peripheral =
    (advertisement as? StandInAdvertisement)?.peripheral() ?: Peripheral(advertisement)

/** A peripheral that asks for [mtu] once its services are discovered. */
fun peripheralWithMtu(advertisement: Advertisement, mtu: Int): Peripheral =
    (advertisement as? StandInAdvertisement)?.peripheral() ?: Peripheral(advertisement) {
        onServicesDiscovered { runCatching { requestMtu(mtu) } }
    }
