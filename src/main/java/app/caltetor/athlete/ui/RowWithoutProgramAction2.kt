/*
 * Invoking this callback forwards straight to the session's rowWithoutProgram and keeps no state
 * of its own.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal class RowWithoutProgramAction2(
    private val session: ErgSession
) : Function0<kotlin.Unit> {
    override fun invoke() {
        session.rowWithoutProgram()
    }
}
