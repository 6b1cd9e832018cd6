/*
 * Gathers composable lambdas, each created once as a field of this object, that render the team
 * screen's fixed texts and its back icon. Every lambda looks up its text with stringResource when
 * it composes, so the current locale is used each time. The lambdas with a RowScope receiver match
 * the content slot of Material3 buttons. The ones without a receiver suit title, label or icon
 * slots.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.team_change_reason
import app.caltetor.athlete.resources.team_change_send
import app.caltetor.athlete.resources.team_change_withdraw
import app.caltetor.athlete.resources.team_leave_waiting_list
import app.caltetor.athlete.resources.team_request_change
import app.caltetor.athlete.resources.team_title
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsTeamSessionsScreen {
  internal val teamTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_title))
  }

  /**
   * The auto-mirrored arrow flips in right-to-left layouts, and the content description gives
   * screen readers the localized back text.
   */
  internal val backIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back))
  }

  internal val leaveWaitingListLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_leave_waiting_list))
  }

  internal val withdrawChangeLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_change_withdraw))
  }

  internal val requestChangeButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_request_change))
  }

  /**
   * Shows the same string as requestChangeButtonLabel, but has no RowScope receiver, so it can
   * fill a title slot.
   */
  internal val requestChangeTitle: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_request_change))
  }

  internal val changeReasonLabel: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_change_reason))
  }

  internal val sendChangeLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.team_change_send))
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.common_cancel))
  }
}
