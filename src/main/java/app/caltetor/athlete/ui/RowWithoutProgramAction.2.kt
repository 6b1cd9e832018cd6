/*
 * Wraps the session's rowWithoutProgram as a no-argument callback that keeps no state of its own.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal class RowWithoutProgramAction(
    private val session: ErgSession
) : Function0<kotlin.Unit> {
    override fun invoke() {
        session.rowWithoutProgram()
    }
}
