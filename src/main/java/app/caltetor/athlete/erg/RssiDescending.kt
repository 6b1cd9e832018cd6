/*
 * Orders found machines so the strongest received signal sorts first.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundMachine

/** Strongest signal first. */
internal class RssiDescending : Comparator<FoundMachine> {
    /**
     * Passing b before a reverses the order, so an RSSI of -40 sorts before -70.
     */
    override fun compare(a: FoundMachine, b: FoundMachine): Int =
        compareValues(b.device.rssi, a.device.rssi)
}
