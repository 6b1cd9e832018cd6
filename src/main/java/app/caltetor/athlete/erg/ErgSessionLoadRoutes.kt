/*
 * Private suspend extension on RideRouteStore that takes a Double and calls saveDifficulty with
 * it.
 */
package app.caltetor.athlete.erg

private suspend fun RideRouteStore.saveDifficulty(d: Double) = saveDifficulty(d)
