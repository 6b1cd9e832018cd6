/*
 * DisposableEffect cleanup that closes the core-temperature connector, if one exists, when the
 * effect leaves composition.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.DisposableEffectResult
import app.caltetor.athlete.recording.CoreTempConnector

internal class CoreTempDisposer(
    private val connector: CoreTempConnector?,
) : DisposableEffectResult {
    override fun dispose() {
        connector?.close()
    }
}
