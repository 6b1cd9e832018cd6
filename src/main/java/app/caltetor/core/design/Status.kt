package app.caltetor.core.design

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Colours for states the Material scheme has no slot for. */
data class StatusColors(val danger: Color, val warning: Color, val ok: Color, val success: Color)

object CaltetorStatus {
    private val light = StatusColors(Color(0xFFC62828), Color(0xFFB26A00), Color(0xFF1565C0), Color(0xFF2E7D32))
    private val dark = StatusColors(Color(0xFFEF9A9A), Color(0xFFFFCC80), Color(0xFF90CAF9), Color(0xFFA5D6A7))

    /** The set that reads on the current theme's surface. */
    val colors: StatusColors
        @Composable @ReadOnlyComposable
        get() = if (MaterialTheme.colorScheme.surface.luminance() < 0.5f) dark else light
}
