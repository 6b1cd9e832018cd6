/*
 * Cancels the whole scope on dispose, stopping its running coroutines. The same scope cannot start
 * new work afterward.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class StrengthScopeDisposable(private val strengthScope: CoroutineScope) : DisposableEffectResult {
    override fun dispose() {
        strengthScope.cancel()
    }
}
