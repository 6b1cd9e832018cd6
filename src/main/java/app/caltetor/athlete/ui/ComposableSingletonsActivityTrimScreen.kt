/*
 * Holds the trim screen's fixed composable pieces as top-level values, so each lambda is created
 * once and the same instance is passed on every composition. Each one resolves its text through
 * stringResource when it runs, so the shown language follows the current locale.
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
import app.caltetor.athlete.resources.trim_restore
import app.caltetor.athlete.resources.trim_save
import app.caltetor.athlete.resources.trim_title
import app.caltetor.athlete.resources.trim_whole
import org.jetbrains.compose.resources.stringResource

// Content lambdas used by the activity trim screen's top bar and action buttons.
internal val trimScreenTitle: @Composable (() -> Unit) = {
    Text(stringResource(Res.string.trim_title))
}

internal val trimScreenBackIcon: @Composable (() -> Unit) = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
}

/**
 * The RowScope receiver matches the content slot of Material 3 buttons, so this lambda can be
 * passed straight in as a button's content.
 */
internal val trimScreenSaveLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.trim_save))
}

internal val trimScreenWholeLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.trim_whole))
}

internal val trimScreenRestoreLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.trim_restore))
}
