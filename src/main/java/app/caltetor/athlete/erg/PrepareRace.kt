/*
 * Callback that prepares a race, building the spec from load again on each call.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race
import app.caltetor.proto.v1.erg.LoadRace

internal fun prepareRace(load: LoadRace): suspend (Pm5Race) -> Unit = { race ->
    race.prepare(ErgRaceSession.spec(load))
}
