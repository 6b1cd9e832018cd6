/*
 * Supplies the availability screen's title, back icon and dialog button labels as reusable
 * composable values. The back icon uses the same common_back string as the other screens' back
 * icons.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.avail_title
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_save
import org.jetbrains.compose.resources.stringResource

// Content lambdas used by the availability screen's top bar and dialog buttons.
internal val availabilityScreenTitle: @Composable (() -> Unit) = {
    Text(stringResource(Res.string.avail_title))
}

/**
 * The string is the icon's content description, which accessibility services read aloud. The
 * AutoMirrored arrow flips to point right in right-to-left layouts.
 */
internal val availabilityScreenBackIcon: @Composable (() -> Unit) = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
}

internal val availabilityScreenSaveLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.common_save))
}

internal val availabilityScreenCancelLabel: @Composable (RowScope.() -> Unit) = {
    Text(stringResource(Res.string.common_cancel))
}
