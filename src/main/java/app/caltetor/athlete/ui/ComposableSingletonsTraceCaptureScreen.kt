/*
 * Supplies fixed composable content for a trace capture screen: each member draws one localized
 * string from the shared resource table through Text, and one member wraps another inside a
 * Material 3 TopAppBar. The lambdas are properties of a single object, so each is built once. The
 * same instance is handed out every time it is read, so callers can pass them into slots without
 * creating new lambdas on each recomposition.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_delete
import app.caltetor.athlete.resources.trace_boat_class
import app.caltetor.athlete.resources.trace_delete_title
import app.caltetor.athlete.resources.trace_mounting
import app.caltetor.athlete.resources.trace_mounting_hint
import app.caltetor.athlete.resources.trace_new
import app.caltetor.athlete.resources.trace_notes
import app.caltetor.athlete.resources.trace_notes_hint
import app.caltetor.athlete.resources.trace_seat
import app.caltetor.athlete.resources.trace_share
import app.caltetor.athlete.resources.trace_start
import app.caltetor.athlete.resources.trace_stop
import app.caltetor.athlete.resources.trace_stop_text
import app.caltetor.athlete.resources.trace_stop_title
import app.caltetor.athlete.resources.trace_strap_scan
import app.caltetor.athlete.resources.trace_title
import org.jetbrains.compose.resources.stringResource

/**
 * Members without a receiver fit plain composable slots such as titles and labels. Members with a
 * RowScope receiver fit slots that lay out their content in a row, like Material 3 button content.
 */
object ComposableSingletonsTraceCaptureScreen {
  /**
   * stringResource can only be called during composition, which is why each string lookup sits
   * inside a composable lambda rather than being read once into a field.
   */
  internal val `lambda-1`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_title))
  }

  /**
   * TopAppBar is marked experimental in Material 3, so the opt-in is needed here; the title slot
   * reuses lambda-1 rather than building its own Text.
   */
  @OptIn(ExperimentalMaterial3Api::class)
  internal val `lambda-2`: @Composable () -> Unit = @Composable {
    TopAppBar(title = `lambda-1`)
  }

  internal val `lambda-3`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_new))
  }

  internal val `lambda-4`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_mounting))
  }

  internal val `lambda-5`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_mounting_hint))
  }

  internal val `lambda-6`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_seat))
  }

  internal val `lambda-7`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_boat_class))
  }

  internal val `lambda-8`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_notes))
  }

  internal val `lambda-9`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_notes_hint))
  }

  internal val `lambda-10`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_strap_scan))
  }

  internal val `lambda-11`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_start))
  }

  internal val `lambda-12`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_stop))
  }

  internal val `lambda-13`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_stop_title))
  }

  internal val `lambda-14`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_stop_text))
  }

  /**
   * Shows the same stop text as lambda-12 but is a separate instance. Several other pairs here
   * repeat a string the same way, so changing one label does not change its pair.
   */
  internal val `lambda-15`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_stop))
  }

  internal val `lambda-16`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.common_cancel))
  }

  internal val `lambda-17`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_share))
  }

  internal val `lambda-18`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_new))
  }

  internal val `lambda-19`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_share))
  }

  internal val `lambda-20`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.common_delete))
  }

  internal val `lambda-21`: @Composable () -> Unit = @Composable {
    Text(text = stringResource(Res.string.trace_delete_title))
  }

  /**
   * Unlike the other delete label, this one takes its color from the theme's error color, so it
   * follows whatever color scheme MaterialTheme provides at that point.
   */
  internal val `lambda-22`: @Composable RowScope.() -> Unit = @Composable {
    Text(
	  text = stringResource(Res.string.common_delete),
	  color = MaterialTheme.colorScheme.error,
	)
  }

  internal val `lambda-23`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(Res.string.common_cancel))
  }
}
