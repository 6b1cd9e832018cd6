/*
 * Holds fixed composable content for the strength screens (titles, button labels, menu entries,
 * back icons and one top bar) as lambdas stored in vals of a single object. Because each val is
 * built once, callers can pass the same instance into a slot every time. Each lambda reads its
 * localized text through stringResource when it composes, so the text follows the current resource
 * locale. The receiver type decides where a lambda fits: RowScope ones go in button content slots,
 * the LazyItemScope one is a lazy list item, and plain ones fill title, icon or text slots. None
 * of the vals hold mutable state.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.common_skip
import app.caltetor.athlete.resources.strength_add_drop_short
import app.caltetor.athlete.resources.strength_add_exercise
import app.caltetor.athlete.resources.strength_change_exercise
import app.caltetor.athlete.resources.strength_discard
import app.caltetor.athlete.resources.strength_finish
import app.caltetor.athlete.resources.strength_finish_and_save
import app.caltetor.athlete.resources.strength_finish_title
import app.caltetor.athlete.resources.strength_history
import app.caltetor.athlete.resources.strength_history_title
import app.caltetor.athlete.resources.strength_keep_training
import app.caltetor.athlete.resources.strength_leave_body
import app.caltetor.athlete.resources.strength_leave_title
import app.caltetor.athlete.resources.strength_move_down
import app.caltetor.athlete.resources.strength_move_up
import app.caltetor.athlete.resources.strength_pause
import app.caltetor.athlete.resources.strength_pause_and_leave
import app.caltetor.athlete.resources.strength_paused_notice
import app.caltetor.athlete.resources.strength_resume
import app.caltetor.athlete.resources.strength_saved_title
import app.caltetor.athlete.resources.strength_search_exercises
import app.caltetor.athlete.resources.strength_set_failure
import app.caltetor.athlete.resources.strength_set_failure_short
import app.caltetor.athlete.resources.strength_start_empty
import app.caltetor.athlete.resources.strength_start_set
import app.caltetor.athlete.resources.strength_title
import app.caltetor.core.design.CaltetorStatus

import org.jetbrains.compose.resources.stringResource

/**
 * NOT PART OF THE PUBLIC API.
 *
 * Holds the composable singleton lambdas of the strength screen.
 * Including them in the same object guarantees single instantiation.
 */
internal object ComposableSingletonsStrengthScreenKt {
  /**
   * Title content for the top-level strength screen; it shows only the localized title.
   */
  internal val strengthTitle: @Composable () -> Unit = {
    Text(
      text = stringResource(Res.string.strength_title),
    )
  }

  /**
   * Back-arrow icon whose content description comes from the shared common_back string. The
   * auto-mirrored variant flips in right-to-left layouts. workoutBackIcon and historyBackIcon are
   * separate vals with the same body, so editing one leaves the others unchanged.
   */
  internal val strengthBackIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back),
    )
  }

  /**
   * The RowScope receiver lets this lambda be passed directly as a button's content. The Text does
   * not use the receiver itself.
   */
  internal val historyButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_history))
  }

  internal val startEmptyButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_start_empty))
  }

  internal val resumeButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_resume))
  }

  /**
   * Back icon for the workout view. It matches strengthBackIcon but is a separate instance.
   */
  internal val workoutBackIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back),
    )
  }

  internal val finishButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_finish))
  }

  /**
   * Lazy list item that draws the paused-session notice in the design system's warning color with
   * small body text. The 4 dp vertical padding separates it from neighbouring items.
   */
  internal val pausedNoticeItem: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.strength_paused_notice),
      color = CaltetorStatus.colors.warning,
      style = MaterialTheme.typography.bodySmall,
      modifier = Modifier.padding(vertical = 4.dp),
    )
  }

  internal val addExerciseButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_add_exercise))
  }

  /**
   * Title slot for the finish-workout dialog. The finish, discard and keep-training labels below
   * are its button contents.
   */
  internal val finishDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_finish_title))
  }

  internal val finishAndSaveButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_finish_and_save))
  }

  /**
   * The discard label is drawn in the danger color so the destructive choice stands apart from
   * finish-and-save and keep-training.
   */
  internal val discardButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.strength_discard),
      color = CaltetorStatus.colors.danger,
    )
  }

  internal val keepTrainingButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_keep_training))
  }

  /**
   * Title and body of the leave-workout dialog. The four leave* button labels that follow mirror
   * the finish dialog's labels and add a pause-and-leave choice.
   */
  internal val leaveDialogTitle: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_leave_title))
  }

  internal val leaveDialogBody: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_leave_body))
  }

  internal val leavePauseButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.strength_pause_and_leave),
    )
  }

  /**
   * This has the same text as finishAndSaveButtonText but is its own val, so the two dialogs can
   * change independently.
   */
  internal val leaveFinishAndSaveButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_finish_and_save))
  }

  internal val leaveDiscardButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.strength_discard),
      color = CaltetorStatus.colors.danger,
    )
  }

  internal val leaveKeepTrainingButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_keep_training))
  }

  internal val changeExerciseMenuText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_change_exercise))
  }

  internal val moveUpMenuText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_move_up))
  }

  internal val moveDownMenuText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_move_down))
  }

  /**
   * Joins the short and full failure strings with a middle dot, for example "F · Failure" if the
   * short string were "F". The whole line is drawn bold.
   */
  internal val setFailureText: @Composable () -> Unit = {
    Text(
      text =
          "${stringResource(Res.string.strength_set_failure_short)} \u00b7 ${stringResource(Res.string.strength_set_failure)}",
      fontWeight = FontWeight.Bold,
    )
  }

  /**
   * Prefixes the localized short drop label with a literal "+↓", so only the word part is
   * translated.
   */
  internal val addDropButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "+\u2193 ${stringResource(Res.string.strength_add_drop_short)}")
  }

  internal val sessionResumeButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_resume))
  }

  internal val sessionPauseButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_pause))
  }

  internal val minusFifteenButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "\u221215")
  }

  /**
   * Counterpart of the minus label, with a plain ASCII plus. These labels do not change whatever
   * adjustment their buttons apply.
   */
  internal val plusFifteenButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "+15")
  }

  internal val startSetButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.strength_start_set))
  }

  internal val skipButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.common_skip))
  }

  /**
   * Placeholder-style text for the exercise search field. It is a plain lambda, so it can fill a
   * text field's placeholder or label slot.
   */
  internal val searchExercisesText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.strength_search_exercises))
  }

  internal val savedTitle: @Composable () -> Unit = {
    Text(
      text = stringResource(Res.string.strength_saved_title),
    )
  }

  /**
   * TopAppBar is an experimental Material 3 API, so it needs the opt-in. savedTitle is read inside
   * the lambda when it composes, not when the object initializes, so declaration order within the
   * object does not affect it.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  internal val savedTopBar: @Composable () -> Unit = {
    TopAppBar(title = savedTitle)
  }

  /**
   * Shared common_done string, used as the button content on the saved screen.
   */
  internal val doneButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.common_done))
  }

  /**
   * Title for the history screen. historyBackIcon below supplies that screen's navigation icon.
   */
  internal val historyTitle: @Composable () -> Unit = {
    Text(
      text = stringResource(Res.string.strength_history_title),
    )
  }

  internal val historyBackIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back),
    )
  }
}
