package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult

import app.caltetor.athlete.water.WaterSession

/** Closes the water session when the effect is disposed. */
class WaterSessionDisposer(
    private val session: WaterSession,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        session.close()
    }
}
