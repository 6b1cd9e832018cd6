/*
 * Holds one shared composable lambda that, placed inside a row such as a button's content, renders
 * the localized guest-join label from string resources.
 */
package app.caltetor.athlete

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_join_guest
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsAppKt {
  // Label of the button for joining as a guest.
  val joinGuestText: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.ergrace_join_guest))
  }
}
