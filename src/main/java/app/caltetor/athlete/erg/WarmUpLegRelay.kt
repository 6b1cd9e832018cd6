/*
 * Shared suspend action that runs warm-up on the LegRelay passed in.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.pm5.LegRelay

internal val warmUpLegRelay: suspend (LegRelay) -> Unit = { relay ->
    relay.warmUp()
}
