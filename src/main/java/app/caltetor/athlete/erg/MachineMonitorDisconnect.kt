package app.caltetor.athlete.erg

/** Disconnects this machine's monitor. */
internal suspend fun ErgRaceSession.Machine.disconnectMonitor() = monitor.disconnect()
