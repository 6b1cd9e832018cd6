/*
 * Exposes ErgSession.startSelected as a no-argument function value.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal class StartSelectedAction(private val session: ErgSession) : () -> Unit {

    override fun invoke() {
        session.startSelected()
    }
}
