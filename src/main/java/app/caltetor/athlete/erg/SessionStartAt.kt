package app.caltetor.athlete.erg

import app.caltetor.proto.v1.erg.RaceCommand

/** Starts the race at the given phone time. */
internal suspend fun ErgRaceSession.startAt(atPhone: Long, command: RaceCommand) = start(atPhone, command)
