package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult

import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.water.WaterPlatform

/** Switches the rowing screen off on erg platforms when the effect is disposed. */
class WaterPlatformDisposer(
    private val platform: WaterPlatform,
) : DisposableEffectResult {
    /**
     * For platforms that are not an ErgPlatform, the as? cast yields null and nothing happens.
     */
    override fun dispose() {
        (platform as? ErgPlatform)?.rowingScreen(false)
    }
}
