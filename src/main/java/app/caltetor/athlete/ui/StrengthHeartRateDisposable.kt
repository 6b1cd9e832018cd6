/*
 * Compose calls dispose when the effect leaves composition or its keys change. Only the recorder's
 * strap is closed here, not the recorder itself.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.recording.StrengthHeartRateRecorder

/**
 * Pulsgurt schließen, sobald der Effekt verworfen wird.
 */
internal class StrengthHeartRateDisposable(private val strengthHeartRate: StrengthHeartRateRecorder) : DisposableEffectResult {
            override fun dispose() {
                strengthHeartRate.strap.close()
            }
        }
