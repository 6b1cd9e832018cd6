/*
 * Forwards the given bytes to the monitor's exchange and returns its reply, which may be null.
 */
package app.caltetor.athlete.erg

internal suspend fun ErgMonitor.exchangeHash(
    bytes: ByteArray,
): ByteArray? = exchange(bytes)
