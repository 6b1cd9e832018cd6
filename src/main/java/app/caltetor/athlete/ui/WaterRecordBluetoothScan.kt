package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.StrapConnector

// Requests Bluetooth and scans for straps only when the request succeeds.
internal suspend fun scanIfBluetoothOn(erg: ErgPlatform, strap: StrapConnector) {
	// When requestBluetooth returns false, no scan starts and nothing is retried here.
	if (erg.requestBluetooth())
		strap.scan()
}
