package app.caltetor.athlete.erg

import app.caltetor.core.realtime.PhoenixMessage

/** Hands an incoming channel message to the session. */
internal suspend fun ErgRaceSession.startMessage(m: PhoenixMessage) {
    // Every message is passed on as is, with no filtering here.
    onMessage(m)
}
