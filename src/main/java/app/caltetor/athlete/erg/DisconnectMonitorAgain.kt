/*
 * Wraps disconnecting the given monitor in a suspend action to run later.
 */
package app.caltetor.athlete.erg

internal fun disconnectMonitorAgain(monitor: ErgMonitor): suspend () -> Unit = {
    monitor.disconnect()
}
