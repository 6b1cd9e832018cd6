package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.more_language
import app.caltetor.athlete.resources.more_log_out
import org.jetbrains.compose.resources.stringResource

/**
 * The RowScope receiver fits row-based content slots. The label resolves at composition time, so
 * it follows locale changes.
 */
private val logOutButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.more_log_out)) }

/**
 * Composes nothing, so it fills a required slot while showing no content.
 */
private val emptyContent: @Composable () -> Unit = {}

private val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }

private val languageText: @Composable () -> Unit = { Text(stringResource(Res.string.more_language)) }

private val emptyContentAlt: @Composable () -> Unit = {}

private val cancelButtonTextAlt: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }
