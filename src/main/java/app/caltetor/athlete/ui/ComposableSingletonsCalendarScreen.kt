/*
 * Provides the calendar screen's title and the icons for the back button and month stepping as
 * composable values, each created once at top level. Callers place them in icon or title slots,
 * and each one resolves its localized text on composition.
 */
package app.caltetor.athlete.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.calendar_next_month
import app.caltetor.athlete.resources.calendar_prev_month
import app.caltetor.athlete.resources.calendar_title
import app.caltetor.athlete.resources.common_back
import org.jetbrains.compose.resources.stringResource

// Content lambdas used by the calendar screen's top bar and month navigation.
internal val calendarScreenTitle: @Composable (() -> Unit) = {
    Text(stringResource(Res.string.calendar_title))
}

internal val calendarScreenBackIcon: @Composable (() -> Unit) = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
}

/**
 * This arrow comes from Icons.Filled rather than the AutoMirrored set, so it keeps pointing left
 * in right-to-left layouts. Its description names the previous month.
 */
internal val calendarPrevMonthIcon: @Composable (() -> Unit) = {
    Icon(Icons.Filled.KeyboardArrowLeft, stringResource(Res.string.calendar_prev_month))
}

internal val calendarNextMonthIcon: @Composable (() -> Unit) = {
    Icon(Icons.Filled.KeyboardArrowRight, stringResource(Res.string.calendar_next_month))
}
