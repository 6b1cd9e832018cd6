/*
 * Exposes StrapConnector.scan as a no-argument function that scans on each call.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.recording.StrapConnector

internal class StrapScanAction(private val connector: StrapConnector) : () -> Unit {

    override fun invoke() {
        connector.scan()
    }
}
