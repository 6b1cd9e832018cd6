package app.caltetor.athlete.erg

import app.caltetor.core.pm5.CsafeRace

/**
 * Hands the status of the other racers to the PM5.
 */
internal suspend fun ErgRaceSession.pollOthers(others: List<CsafeRace.RacerStatus>) {
    // The statuses go to setOthers as given, even when empty.
    onPm5 { race -> race.setOthers(others) }
}
