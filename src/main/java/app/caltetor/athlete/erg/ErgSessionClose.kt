package app.caltetor.athlete.erg

/**
 * Suspends until disconnect() returns. Being private, it is visible only within this file.
 */
private suspend fun ErgMonitor.closeMonitor() = disconnect()
