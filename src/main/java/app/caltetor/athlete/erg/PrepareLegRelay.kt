package app.caltetor.athlete.erg

import app.caltetor.core.pm5.LegRelay
import app.caltetor.proto.v1.erg.LoadRace

/** Prepares the relay with the race spec built from the load request. */
internal fun prepareLegRelay(load: LoadRace): suspend (LegRelay) -> Unit = { relay ->
    relay.prepare(ErgRaceSession.spec(load))
}
