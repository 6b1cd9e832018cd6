/*
 * Wraps an ErgSession as a no-argument callback that discards the session each time it is invoked.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal class DiscardSessionAction(
    private val session: ErgSession
) : Function0<kotlin.Unit> {
    override fun invoke() {
        session.discard()
    }
}
