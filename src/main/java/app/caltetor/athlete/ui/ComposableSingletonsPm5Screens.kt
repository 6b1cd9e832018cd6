/*
 * Holds fixed pieces of the PM5 workout, machine and summary screens as composable lambdas stored
 * in one object. Each lambda is built once, when the object is first used, and reused by every
 * slot it is passed to. Every value reads its text through stringResource each time it is
 * composed, not when the object is created, so the shown string follows the current locale. The
 * receiver type of each lambda marks the slot it fits: RowScope for button content, LazyItemScope
 * for item blocks of a lazy list, and no receiver for icons, labels and dialog text. None of them
 * take parameters or hold state.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.ergrace_join
import app.caltetor.athlete.resources.machine_counts_pieces
import app.caltetor.athlete.resources.machine_in_test
import app.caltetor.athlete.resources.machine_kind_plain_bike
import app.caltetor.athlete.resources.machine_other_workout
import app.caltetor.athlete.resources.plain_bike_no_strap
import app.caltetor.athlete.resources.plain_bike_records
import app.caltetor.athlete.resources.pm5_assigned
import app.caltetor.athlete.resources.pm5_discard
import app.caltetor.athlete.resources.pm5_discard_confirm
import app.caltetor.athlete.resources.pm5_empty_library
import app.caltetor.athlete.resources.pm5_ended_early
import app.caltetor.athlete.resources.pm5_library
import app.caltetor.athlete.resources.pm5_new_workout
import app.caltetor.athlete.resources.pm5_notes
import app.caltetor.athlete.resources.pm5_retry
import app.caltetor.athlete.resources.pm5_save
import app.caltetor.athlete.resources.pm5_sum_how_it_went
import app.caltetor.athlete.resources.pm5_sum_intervals
import app.caltetor.athlete.resources.pm5_summary_title
import app.caltetor.athlete.resources.pm5_verification_code
import app.caltetor.athlete.resources.pm5_verification_hint
import app.caltetor.athlete.resources.trainer_calibrate

import org.jetbrains.compose.resources.stringResource

/**
 * Object-level vals give stable lambda instances, so callers passing them as slot content hand
 * over the same reference on every recomposition.
 */
object ComposableSingletonsPm5ScreensKt {
  /**
   * contentDescription gives accessibility services the localized back label, and the
   * auto-mirrored arrow flips direction in right-to-left layouts.
   */
  internal val workoutsBackIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back)
    )
  }

  internal val newWorkoutIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Filled.Add,
      contentDescription = stringResource(Res.string.pm5_new_workout)
    )
  }

  /**
   * The RowScope receiver lets this be passed straight as the content of a Material3 button, whose
   * content slot is a RowScope lambda.
   */
  internal val ergRaceJoinText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.ergrace_join))
  }

  /**
   * Delegates to SectionLabel with the pm5_assigned string. The LazyItemScope receiver means it
   * belongs inside a lazy list item block.
   */
  internal val assignedSectionTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    SectionLabel(stringResource(Res.string.pm5_assigned))
  }

  internal val librarySectionTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    SectionLabel(stringResource(Res.string.pm5_library))
  }

  /**
   * bodySmall keeps this placeholder visually lighter than the section labels around it.
   */
  internal val emptyLibraryText: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_empty_library), style =
        MaterialTheme.typography.bodySmall)
  }

  /**
   * Same icon and description as workoutsBackIcon but a separate value, so editing one leaves the
   * other unchanged.
   */
  internal val machineBackIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.common_back)
    )
  }

  internal val retryText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_retry))
  }

  /**
   * The 8dp horizontal and 2dp vertical padding keep the badge text off the edges of whatever
   * container draws the badge.
   */
  internal val inTestBadge: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(Res.string.machine_in_test),
      modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
      style = MaterialTheme.typography.labelMedium
    )
  }

  internal val plainBikeTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.machine_kind_plain_bike), style =
        MaterialTheme.typography.titleMedium)
  }

  internal val plainBikeRecordsText: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.plain_bike_records), style =
        MaterialTheme.typography.bodySmall)
  }

  /**
   * Uses the theme's error color, unlike the neutral bodySmall texts beside it, so this line
   * stands out.
   */
  internal val plainBikeNoStrapText: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(Res.string.plain_bike_no_strap),
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall
    )
  }

  /**
   * Only calls InTestNote with no arguments, wrapping it so it can be used as a lazy list item.
   */
  internal val inTestNoteItem: @Composable LazyItemScope.() -> Unit = @Composable {
    InTestNote()
  }

  /**
   * Shares the error color with plainBikeNoStrapText.
   */
  internal val machineOtherWorkoutText: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(
      text = stringResource(Res.string.machine_other_workout),
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall
    )
  }

  /**
   * RowScope content for a button, like retryText and saveText.
   */
  internal val trainerCalibrateText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trainer_calibrate))
  }

  internal val machineCountsPiecesText: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.machine_counts_pieces), style =
        MaterialTheme.typography.bodySmall)
  }

  internal val summaryTitle: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_summary_title), style =
        MaterialTheme.typography.titleMedium)
  }

  internal val endedEarlyText: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_ended_early), style =
        MaterialTheme.typography.bodySmall)
  }

  /**
   * The 8dp top padding separates this header from the list item above it. howItWentHeader repeats
   * the same spacing and style.
   */
  internal val intervalsHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_sum_intervals), modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.titleSmall)
  }

  internal val howItWentHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_sum_how_it_went), modifier =
        Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
  }

  /**
   * Has no receiver, so it fits any plain () -> Unit slot rather than a button or list item.
   */
  internal val notesLabel: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_notes))
  }

  internal val verificationCodeLabel: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_verification_code))
  }

  internal val verificationHintText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_verification_hint))
  }

  /**
   * Button content. The save action itself belongs to whichever button receives this lambda.
   */
  internal val saveText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_save))
  }

  internal val discardText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_discard))
  }

  /**
   * Shows the same pm5_discard text as discardText but is kept as its own value, so the confirm
   * button's wording can change independently.
   */
  internal val discardConfirmButtonText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_discard))
  }

  /**
   * Reuses the common_back string that the back icons use as their description.
   */
  internal val discardDialogBackText: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.common_back))
  }

  /**
   * Has no receiver, so it can serve as the body text slot of a dialog.
   */
  internal val discardConfirmText: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.pm5_discard_confirm))
  }
}
