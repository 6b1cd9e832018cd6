package app.caltetor.athlete.erg

import app.caltetor.proto.v1.erg.RaceCommand

import kotlinx.coroutines.delay

/** Dispatches a race command: "start" runs guarded; any other command waits until its phone time, then runs. */
internal suspend fun ErgRaceSession.handleCommand(raceCommand: RaceCommand, atPhone: Long) {
    // Start is handed atPhone instead of waiting here.
    if (raceCommand.command == "start") guarded("start") { startAt(atPhone, raceCommand) } else {
        // A phone time already past skips the wait, so the command runs at once.
        val l = atPhone - nowMs(); if (l > 0) delay(l)
        command(raceCommand)
    }
}
