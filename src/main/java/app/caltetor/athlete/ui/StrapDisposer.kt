/*
 * DisposableEffect cleanup that closes the strap connector, if one exists, when the effect leaves
 * composition.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.recording.StrapConnector

internal class StrapDisposer(
    private val connector: StrapConnector?,
) : DisposableEffectResult {
    override fun dispose() {
        connector?.close()
    }
}
