/*
 * Shared suspend action that warms up the Pm5Race passed to it.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race

internal val warmUpRace: suspend (Pm5Race) -> Unit = { race ->
    race.warmUp()
}
