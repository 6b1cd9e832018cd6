/*
 * Holds fixed pieces of composable UI content for the HRV screens: titles, a back-arrow icon,
 * action labels, cancel-dialog title and text, and a two-line card body. Each value is a lambda
 * that resolves a key from Res.string through stringResource when it is composed and draws it with
 * Text or Icon, so the text follows the locale active at that time. Values typed with a RowScope
 * or ColumnScope receiver can only be passed where a slot supplies that scope. No lambda takes
 * parameters or keeps state, so callers pass the value itself as content.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.hrv_again
import app.caltetor.athlete.resources.hrv_cancel
import app.caltetor.athlete.resources.hrv_cancel_text
import app.caltetor.athlete.resources.hrv_cancel_title
import app.caltetor.athlete.resources.hrv_discard
import app.caltetor.athlete.resources.hrv_done
import app.caltetor.athlete.resources.hrv_incomplete_delete
import app.caltetor.athlete.resources.hrv_incomplete_upload
import app.caltetor.athlete.resources.hrv_keep
import app.caltetor.athlete.resources.hrv_next
import app.caltetor.athlete.resources.hrv_start
import app.caltetor.athlete.resources.hrv_title
import app.caltetor.athlete.resources.hrv_to_checkin
import app.caltetor.athlete.resources.hrv_today_card
import app.caltetor.athlete.resources.hrv_today_card_sub
import app.caltetor.athlete.resources.hrv_try_again
import app.caltetor.athlete.resources.hrv_upload_again
import app.caltetor.athlete.resources.hrv_use_for_day

import org.jetbrains.compose.resources.stringResource

/**
 * Because this is an object, each val below is built once, on first access. Every caller then
 * reuses that same lambda instance, which keeps the content reference stable between
 * recompositions.
 */
public object `ComposableSingletons$HrvScreensKt` {
  /**
   * Shows the same hrv_title text as `lambda$-1442869487`. The two are separate values, so editing
   * one leaves the other unchanged.
   */
  internal val `lambda$-1959436130`: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.hrv_title))
  }

  /**
   * contentDescription gives the arrow a label from common_back that accessibility services can
   * read. Without it the icon would have no label. `lambda$-201685071` repeats this icon and
   * label.
   */
  internal val `lambda$629340478`: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
        stringResource(Res.string.common_back))
  }

  /**
   * The RowScope receiver limits this to slots that supply row content. The same hrv_start label
   * appears again in `lambda$-1985043495`.
   */
  internal val `lambda$-701641808`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_start))
  }

  internal val `lambda$-1632565236`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_use_for_day))
  }

  internal val `lambda$-1622414713`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_discard))
  }

  internal val `lambda$-1442869487`: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.hrv_title))
  }

  internal val `lambda$-201685071`: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
        stringResource(Res.string.common_back))
  }

  /**
   * Identical to `lambda$1945317281`: both render hrv_try_again.
   */
  internal val `lambda$833876967`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_try_again))
  }

  internal val `lambda$1945317281`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_try_again))
  }

  /**
   * The cancel title and text are values separate from the hrv_cancel and hrv_keep labels that
   * follow. Each is placed only by whichever composable receives it.
   */
  internal val `lambda$105406498`: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.hrv_cancel_title))
  }

  internal val `lambda$1053896227`: @Composable () -> Unit = {
    Text(text = stringResource(Res.string.hrv_cancel_text))
  }

  internal val `lambda$-807120485`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_cancel))
  }

  internal val `lambda$1089858973`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_keep))
  }

  /**
   * The hrv_incomplete_upload and hrv_incomplete_delete labels are independent values, so their
   * order here implies no order on screen.
   */
  internal val `lambda$-1480823911`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_incomplete_upload))
  }

  internal val `lambda$864697346`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_incomplete_delete))
  }

  internal val `lambda$-1985043495`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_start))
  }

  internal val `lambda$-1118423293`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_cancel))
  }

  internal val `lambda$-154361377`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_next))
  }

  internal val `lambda$556711310`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_upload_again))
  }

  internal val `lambda$704481039`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_to_checkin))
  }

  internal val `lambda$519961705`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_again))
  }

  internal val `lambda$-1537953326`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_discard))
  }

  internal val `lambda$1102570046`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(Res.string.hrv_done))
  }

  /**
   * The ColumnScope receiver restricts this to column slots. The inner Column adds 12.dp of
   * padding on every side and stacks the heading above the sub line.
   */
  internal val `lambda$2130951772`: @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(12.dp)) {
      // SemiBold weight is applied on top of the titleSmall style, so the heading stays heavier
      // whatever weight the theme gives titleSmall.
      Text(
        text = stringResource(Res.string.hrv_today_card),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall,
      )
      // onSurfaceVariant from the current MaterialTheme color scheme gives this line less emphasis
      // than the heading above it.
      Text(
        text = stringResource(Res.string.hrv_today_card_sub),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}
