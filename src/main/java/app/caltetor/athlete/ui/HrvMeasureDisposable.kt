package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult

import app.caltetor.athlete.hrv.HrvSession

/**
 * Результат эффекта замера: при уходе из композиции закрывает сессию.
 */
internal class HrvMeasureDisposable(private val session: HrvSession) : DisposableEffectResult {
    /** Закрывает сессию. */
    override fun dispose() = session.close()
}
