package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.recording.RecordingPlatform

/** Turns keyboard resizing off when the effect is disposed. */
internal class KeyboardResizeEffect(private val platform: RecordingPlatform?) : DisposableEffectResult {
    /**
     * With a null platform, dispose does nothing and resizing is left as it was.
     */
    override fun dispose() { platform?.resizeForKeyboard(false) }
}
