/*
 * Disposing the effect calls the platform's keepScreenOn and then rowingScreen, each with false,
 * undoing both settings.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.erg.ErgPlatform

internal class PlatformScreenEffect(private val platform: ErgPlatform) : DisposableEffectResult {
    override fun dispose() {
        platform.keepScreenOn(false)
        platform.rowingScreen(false)
    }
}
