package app.caltetor.athlete.erg

import app.caltetor.core.pm5.CsafeRace

/**
 * Hands the status of the other racers to the PM5.
 */
internal suspend fun ErgRaceSession.pollOthers(others: List<CsafeRace.RacerStatus>) {
    // The statuses go to the PM5 as given, even when empty.
    onPm5 { race -> race.pushStatus(others) }
}
