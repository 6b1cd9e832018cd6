/*
 * Orders device/monitor pairs by signal strength, highest RSSI first, by swapping the arguments to
 * compareValues; for example, -50 sorts before -70.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.core.ble.FoundDevice

internal class ChoosePm5RssiDescending : Comparator<Pair<FoundDevice, ErgMonitor>> {
    override fun compare(
        a: Pair<FoundDevice, ErgMonitor>,
        b: Pair<FoundDevice, ErgMonitor>,
    ): Int = compareValues(b.first.rssi, a.first.rssi)
}
