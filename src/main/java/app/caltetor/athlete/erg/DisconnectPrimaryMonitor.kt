/*
 * Suspend action that disconnects the session's primary monitor, read when it runs rather than
 * when it is built.
 */
package app.caltetor.athlete.erg

internal fun ErgRaceSession.disconnectPrimaryMonitor(): suspend () -> Unit = {
    primary.monitor.disconnect()
}
