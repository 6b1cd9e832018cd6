package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.data.StrengthSessions

/** The [DisposableEffectResult] of the strength screen's `DisposableEffect`: releases [sessions] on dispose. */
class StrengthSessionRelease(private val sessions: StrengthSessions) : DisposableEffectResult {
    /**
     * Called when the effect leaves composition or its keys change.
     */
    override fun dispose() = sessions.release()
}
