/*
 * Holds fixed composable lambdas, each showing one localized string (or, for backIcon, an icon)
 * looked up with stringResource when it is composed. The values with a RowScope receiver fit
 * Material 3 button content slots. The plain () -> Unit values fit title and label slots. Because
 * the values live in an object, each lambda is built once and the same instance is passed on every
 * recomposition. The text still follows the current resources.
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
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.common_skip
import app.caltetor.athlete.resources.common_workout
import app.caltetor.athlete.resources.wdetail_how_did_it_go
import app.caltetor.athlete.resources.wdetail_keep
import app.caltetor.athlete.resources.wdetail_mark_complete
import app.caltetor.athlete.resources.wdetail_missed_confirm
import app.caltetor.athlete.resources.wdetail_note_optional
import app.caltetor.athlete.resources.wdetail_request_day
import app.caltetor.athlete.resources.wdetail_skip_title
import app.caltetor.athlete.resources.wdetail_why_optional
import app.caltetor.athlete.resources.workout_status_injured
import app.caltetor.athlete.resources.workout_status_sick
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsWorkoutDetailScreen {
  internal val workoutTitle: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.common_workout))
  }

  /**
   * The auto-mirrored arrow flips in right-to-left layouts. The contentDescription gives screen
   * readers the localized back label.
   */
  internal val backIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
  }

  internal val markCompleteOutlinedContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_mark_complete))
  }

  /**
   * This shows the same text as markCompleteOutlinedContent. Because the two are separate values,
   * changing one leaves the other slot unchanged.
   */
  internal val markCompleteButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_mark_complete))
  }

  /**
   * maxLines = 1 keeps this label, and the sick and injured labels below, from wrapping. With
   * Text's default overflow, a longer translation is clipped instead.
   */
  internal val skipButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.common_skip), maxLines = 1)
  }

  internal val sickButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.workout_status_sick), maxLines = 1)
  }

  internal val injuredButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.workout_status_injured), maxLines = 1)
  }

  /**
   * The same string, wdetail_request_day, also serves as requestDayTitle, so the button label and
   * that title always match.
   */
  internal val requestDayButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_request_day))
  }

  /**
   * This uses the same string as completeNoteLabel.
   */
  internal val missedNoteLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_note_optional))
  }

  internal val missedConfirmButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_missed_confirm))
  }

  internal val missedCancelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.common_cancel))
  }

  internal val requestDayTitle: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_request_day))
  }

  internal val whyOptionalLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_why_optional))
  }

  internal val requestDayCancelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.common_cancel))
  }

  internal val howDidItGoTitle: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_how_did_it_go))
  }

  internal val completeNoteLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_note_optional))
  }

  internal val doneButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.common_done))
  }

  internal val completeCancelButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.common_cancel))
  }

  internal val skipTitle: @Composable () -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_skip_title))
  }

  /**
   * This shows the same common_skip text as skipButtonContent but sets no maxLines, so this label
   * can wrap onto several lines.
   */
  internal val skipConfirmButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.common_skip))
  }

  /**
   * This label sits next to skipConfirmButtonContent, under skipTitle.
   */
  internal val keepButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(Res.string.wdetail_keep))
  }
}
