package app.caltetor.athlete.erg

/**
 * Suspends until disconnect() returns.
 */
internal suspend fun ErgMonitor.closeMonitor() = disconnect()
