/*
 * Binds one monitor to a callback as a no-argument action to be run later, for example on a click.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMonitor

/** Passes [m] to [onChoose]. */
internal class PickMonitorAction(private val onChoose: (ErgMonitor) -> Unit, private val m: ErgMonitor) : () -> Unit {
    override fun invoke() = onChoose(m)
}
