package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.mytests_lactate_test
import app.caltetor.athlete.resources.mytests_steps
import app.caltetor.athlete.resources.mytests_title
import org.jetbrains.compose.resources.stringResource

/**
 * A top-level val, so recomposition reuses one instance.
 */
private val myTestsTitle: @Composable () -> Unit = { Text(stringResource(Res.string.mytests_title)) }

/**
 * The auto-mirrored arrow flips for right-to-left layouts, and contentDescription gives screen
 * readers the back label.
 */
private val backIconLabel: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

private val lactateTestText: @Composable () -> Unit = { Text(stringResource(Res.string.mytests_lactate_test)) }

private val backIconAlt: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

/**
 * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
 */
private val stepsSectionLabel: @Composable LazyItemScope.() -> Unit = { SectionLabel(stringResource(Res.string.mytests_steps)) }
