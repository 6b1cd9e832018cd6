package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.deckel_open_tab
import app.caltetor.athlete.resources.deckel_title
import org.jetbrains.compose.resources.stringResource

/**
 * One lambda instance lives for the whole file, and the string resolves each time it composes, so
 * it follows the current locale.
 */
private val deckelTitle: @Composable () -> Unit = { Text(stringResource(Res.string.deckel_title)) }

private val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

/**
 * The RowScope receiver lets this fill row-based content slots.
 */
private val deckelOpenTab: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.deckel_open_tab)) }
