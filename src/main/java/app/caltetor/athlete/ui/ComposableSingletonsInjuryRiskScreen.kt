/*
 * Holds the injury risk screen's title, back icon and spike-warning text as top-level composable
 * lambdas, so each is created once and not rebuilt on recomposition. The warning lambda extends
 * ColumnScope, so it can only be placed in a column-based slot such as the card's content. Its
 * orange colour is a fixed literal, not a theme colour, while its text style comes from
 * MaterialTheme.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.injury_title
import app.caltetor.athlete.resources.injury_spike_warning
import app.caltetor.athlete.resources.common_back
import org.jetbrains.compose.resources.stringResource

// Shared composable slots used by the injury risk screen
internal val injuryTitleContent: @Composable () -> Unit = { Text(stringResource(Res.string.injury_title)) }

/**
 * Same arrow and common_back label as the goals screen's back icon, kept as a separate value for
 * this screen.
 */
internal val injuryBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back),
    )
}

// Content of the outlined card that warns about a load spike
internal val injurySpikeWarningContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(Res.string.injury_spike_warning),
        modifier = Modifier.padding(12.dp),
        color = Color(0xFFEA580C),
        style = MaterialTheme.typography.bodyMedium,
    )
}
