/*
 * Wraps ErgSession.setCaptureRaw as a Boolean callback and passes the flag to the session
 * unchanged.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal class SetCaptureRawAction(private val session: ErgSession) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        session.setCaptureRaw(enabled)
    }
}
