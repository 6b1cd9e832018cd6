/*
 * Holds one composable lambda, created once, that shows the localized strap_search_again text; its
 * RowScope receiver matches the content slot of Material3 buttons.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.strap_search_again
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsStrapSection {
  internal val searchAgainLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.strap_search_again))
  }
}
