/*
 * Bundles the erg race API, a function that produces the socket when called, and a name.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.core.realtime.PhoenixSocket

internal class ErgRaceEntry(
    val api: ErgRaceApi,
    val socket: () -> PhoenixSocket,
    val name: String = "",
)
