/*
 * Builds a suspend callback that disconnects the given monitor when invoked.
 */
package app.caltetor.athlete.erg

internal fun disconnectMonitor(monitor: ErgMonitor): suspend () -> Unit = {
    monitor.disconnect()
}
