package app.caltetor.athlete.erg

import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.Pm5Race

/**
 * Pushes the status of the other racers, [others], to this machine.
 */
internal suspend fun Pm5Race.pushStatus(others: List<CsafeRace.RacerStatus>) = status(others)
