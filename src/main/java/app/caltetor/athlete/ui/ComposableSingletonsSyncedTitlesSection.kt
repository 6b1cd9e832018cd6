/*
 * Keeps three composable lambdas, each created once as a field of this object, that render the
 * confirm title, confirm label and cancel label. Each one looks up its text with stringResource
 * when it composes, so it follows the current locale.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.synced_titles_confirm
import app.caltetor.athlete.resources.synced_titles_confirm_title
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsSyncedTitlesSection {
  /**
   * This one has no RowScope receiver, so it suits a title slot rather than button content.
   */
  internal val confirmTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.synced_titles_confirm_title))
  }

  internal val confirmButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.synced_titles_confirm))
  }

  internal val cancelButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.common_cancel))
  }
}
