/*
 * DisposableEffect cleanup for a race lane: it closes the session first, then lets the screen turn
 * off again through keepScreenOn(false).
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgRaceSession

internal class ErgLaneDisposer(
    private val session: ErgRaceSession,
    private val platform: ErgPlatform,
) : DisposableEffectResult {
    override fun dispose() {
        session.close()
        platform.keepScreenOn(false)
    }
}
