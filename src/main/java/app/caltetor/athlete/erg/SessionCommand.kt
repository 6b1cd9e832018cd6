package app.caltetor.athlete.erg

import app.caltetor.proto.v1.erg.RaceCommand

/** Applies one race command to this session. */
internal suspend fun ErgRaceSession.runCommand(c: RaceCommand) = apply(c)
