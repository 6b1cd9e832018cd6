/*
 * Supplies fixed composable lambdas for the on-water rowing screens: setup headings,
 * incomplete-session actions, start and lap buttons, the summary form and the discard
 * confirmation. Each lambda looks up its text from the shared string resources when it composes,
 * so the wording follows the current locale and the lambdas hold no state. Their receiver types
 * decide where they fit: RowScope ones go into row-scoped slots such as Material3 button content,
 * LazyItemScope ones go into lazy-list items, and plain ones go into unscoped slots such as titles
 * and labels.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.rows_pick_metric
import app.caltetor.athlete.resources.water_back
import app.caltetor.athlete.resources.water_boat_class
import app.caltetor.athlete.resources.water_boat_unknown
import app.caltetor.athlete.resources.water_coaches_note
import app.caltetor.athlete.resources.water_discard
import app.caltetor.athlete.resources.water_discard_confirm
import app.caltetor.athlete.resources.water_incomplete_delete
import app.caltetor.athlete.resources.water_incomplete_upload
import app.caltetor.athlete.resources.water_lap
import app.caltetor.athlete.resources.water_location_note
import app.caltetor.athlete.resources.water_notes
import app.caltetor.athlete.resources.water_position
import app.caltetor.athlete.resources.water_row_free
import app.caltetor.athlete.resources.water_rpe
import app.caltetor.athlete.resources.water_save
import app.caltetor.athlete.resources.water_setup_title
import app.caltetor.athlete.resources.water_start
import app.caltetor.athlete.resources.water_start_now
import app.caltetor.athlete.resources.water_summary_title
import app.caltetor.athlete.resources.water_workout
import org.jetbrains.compose.resources.stringResource

/**
 * Each member is a val, so every caller gets the same lambda instance rather than building a new
 * one on each recomposition.
 */
object ComposableSingletonsWaterScreensKt {
  internal val setupTitleText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.water_setup_title))
  }

  /**
   * The description reuses the water_back string, so screen readers read the same word as the text
   * back button below.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = stringResource(Res.string.water_back),
    )
  }

  /**
   * The RowScope receiver means these labels only type-check where a row-scoped content slot is
   * expected, not in plain or lazy-item slots.
   */
  internal val incompleteUploadLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_incomplete_upload))
  }

  internal val incompleteDeleteLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_incomplete_delete))
  }

  /**
   * The section headers (workout, boat class, position) share titleSmall, so changing one style
   * leaves the others unchanged.
   */
  internal val workoutHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.water_workout),
      style = MaterialTheme.typography.titleSmall,
    )
  }

  internal val rowFreeText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.water_row_free))
  }

  internal val boatClassHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.water_boat_class),
      style = MaterialTheme.typography.titleSmall,
    )
  }

  internal val boatUnknownText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.water_boat_unknown))
  }

  internal val positionHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.water_position),
      style = MaterialTheme.typography.titleSmall,
    )
  }

  /**
   * The location and coaches notes use bodySmall, so they read as fine print beneath the
   * titleSmall headers.
   */
  internal val locationNote: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.water_location_note),
      style = MaterialTheme.typography.bodySmall,
    )
  }

  internal val coachesNote: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.water_coaches_note),
      style = MaterialTheme.typography.bodySmall,
    )
  }

  internal val startLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_start))
  }

  /**
   * Unlike its neighbours, this one reads from the rows_ resource group, so renaming or removing
   * that string affects this screen too.
   */
  internal val pickMetricText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.rows_pick_metric))
  }

  // Renders nothing; used where a slot must be filled but shows no content.
  internal val emptyContent: @Composable () -> Unit = {
  }

  internal val backLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_back))
  }

  internal val startNowLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_start_now))
  }

  internal val lapLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_lap))
  }

  /**
   * A null contentDescription marks the lock as decorative, so accessibility services skip it; any
   * meaning it carries must come from nearby text.
   */
  internal val lockIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
  }

  /**
   * The summary heading uses titleMedium, one step above the section headers, so it stands out as
   * the page title.
   */
  internal val summaryTitle: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(Res.string.water_summary_title),
      style = MaterialTheme.typography.titleMedium,
    )
  }

  internal val rpeText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.water_rpe))
  }

  internal val notesText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.water_notes))
  }

  internal val saveLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_save))
  }

  internal val discardLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_discard))
  }

  /**
   * The confirm and cancel labels reuse the water_discard and water_back strings, so editing those
   * strings also changes the summary's discard button and the back labels.
   */
  internal val confirmDiscardLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_discard))
  }

  internal val cancelDiscardLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.water_back))
  }

  internal val discardConfirmText: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.water_discard_confirm))
  }
}
