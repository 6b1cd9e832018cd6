/*
 * Wraps a callback and a monitor into a no-argument action that hands that monitor to the
 * callback.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMonitor

internal class ChooseMonitorAction(private val onChoose: (ErgMonitor) -> Unit, private val monitor: ErgMonitor) : () -> Unit {
    override fun invoke() = onChoose(monitor)
}
