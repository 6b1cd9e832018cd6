/*
 * Ties the session to the effect's lifetime: disposing the effect closes the session.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.erg.ErgSession

internal class SessionCloseEffect(private val session: ErgSession) : DisposableEffectResult {
    override fun dispose() {
        session.close()
    }
}
