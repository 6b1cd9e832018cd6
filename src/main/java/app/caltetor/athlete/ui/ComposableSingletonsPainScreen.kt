/*
 * Holds the fixed composable lambdas used by PainScreen. Each one is created once, when the object
 * is first accessed, so every composition reuses the same instance instead of building a new
 * lambda. Each lambda calls stringResource when it runs, so its text is looked up at composition
 * time rather than fixed when it is created. The receiver type decides where a lambda fits: plain
 * ones take any slot with no receiver, LazyItemScope ones are lazy-list item content, and RowScope
 * ones are row-scoped content such as button labels.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_delete
import app.caltetor.athlete.resources.pain_delete_title
import app.caltetor.athlete.resources.pain_log
import app.caltetor.athlete.resources.pain_notes
import app.caltetor.athlete.resources.pain_section_open
import app.caltetor.athlete.resources.pain_section_resolved
import app.caltetor.athlete.resources.pain_title
import org.jetbrains.compose.resources.stringResource

/** Singleton composable lambdas used by PainScreen. */
internal object ComposableSingletonsPainScreen {
    internal val painTitleText: @Composable () -> Unit = { Text(stringResource(Res.string.pain_title)) }

    internal val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back)) }

    /**
     * The icon's content description reuses the pain_log string, the same text that logText shows.
     */
    internal val addIcon: @Composable () -> Unit = { Icon(Icons.Filled.Add, stringResource(Res.string.pain_log)) }

    internal val openSectionLabel: @Composable LazyItemScope.() -> Unit = { SectionLabel(stringResource(Res.string.pain_section_open)) }

    internal val resolvedSectionLabel: @Composable LazyItemScope.() -> Unit = { SectionLabel(stringResource(Res.string.pain_section_resolved)) }

    internal val deleteTitle: @Composable () -> Unit = { Text(stringResource(Res.string.pain_delete_title)) }

    /**
     * Only this label sets a color, LEVEL_RED; the cancel label keeps the default text color.
     */
    internal val deleteButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_delete), color = LEVEL_RED) }

    internal val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }

    internal val logText: @Composable () -> Unit = { Text(stringResource(Res.string.pain_log)) }

    /**
     * Draws the same icon with the same description as backIcon, but it is a separate lambda
     * object.
     */
    internal val backIconAlt: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back)) }

    internal val notesText: @Composable () -> Unit = { Text(stringResource(Res.string.pain_notes)) }
}
