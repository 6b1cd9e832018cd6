/*
 * Draws the small badge shown beside Suunto data: a surface with the extra-small shape in the
 * surface-variant colour, holding the localized suunto_compatible string in label-small type.
 */
package app.caltetor.core.design

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.suunto_compatible
import org.jetbrains.compose.resources.stringResource

/** The small badge shown next to data that came from Suunto. */
@Composable
fun SuuntoCompatibleMark() {
    // onSurfaceVariant is the Material pair of this surface colour, so the text keeps its contrast
    // in both the light and the dark scheme.
    Surface(shape = MaterialTheme.shapes.extraSmall, color = MaterialTheme.colorScheme.surfaceVariant) {
        Text(
            stringResource(Res.string.suunto_compatible),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        )
    }
}
