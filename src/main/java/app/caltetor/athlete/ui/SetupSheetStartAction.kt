/*
 * Click callback that starts the given water session when invoked.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.water.WaterSession

internal class SetupSheetStartAction(private val session: WaterSession) : () -> Unit {
    override fun invoke() {
        session.start()
    }
}
