/*
 * Keeps composable lambdas as top-level values, so each one is created once and the same instance
 * goes into the screen's slots on every recomposition. Each string is looked up through
 * stringResource only when the lambda runs inside a composition.
 */
package app.caltetor.athlete.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.goals_title
import app.caltetor.athlete.resources.goals_new
import app.caltetor.athlete.resources.common_back
import org.jetbrains.compose.resources.stringResource

// Shared composable slots used by the goals screen's top bar and action button
internal val goalsTitleContent: @Composable () -> Unit = { Text(stringResource(Res.string.goals_title)) }

/**
 * Back icon. The auto-mirrored arrow flips in right-to-left layouts, and the common_back string
 * gives screen readers a label for it.
 */
internal val goalsBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back),
    )
}

/**
 * Plus icon, labelled with goals_new so accessibility services can name the action.
 */
internal val goalsNewIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(Res.string.goals_new),
    )
}
