/*
 * Wraps CoreTempConnector.scan as a no-argument function that callers can pass as a callback.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.recording.CoreTempConnector

internal class CoreTempScanAction(private val connector: CoreTempConnector) : () -> Unit {

    override fun invoke() {
        connector.scan()
    }
}
