package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.recording.RecordingPlatform

/** Lets the screen turn off again on dispose, but only if this effect was holding it on. */
internal class ScreenOnEffect(private val holding: Boolean, private val platform: RecordingPlatform?) : DisposableEffectResult {
    /**
     * If holding is false or platform is null, dispose leaves the screen setting untouched.
     */
    override fun dispose() { if (holding) platform?.keepScreenOn(false) }
}
