/*
 * Top-level composable lambdas, each drawing one Text whose string stringResource looks up from a
 * Res.string key, for use as button contents and a dialog message. As top-level vals, each lambda
 * is created once and the same instance is passed on every use. The string is resolved inside the
 * lambda, so it is read when the content composes.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.sources_back
import app.caltetor.athlete.resources.sources_cancel
import app.caltetor.athlete.resources.sources_choose
import app.caltetor.athlete.resources.sources_next
import app.caltetor.athlete.resources.sources_save
import app.caltetor.athlete.resources.sources_split
import app.caltetor.athlete.resources.sources_split_confirm
import app.caltetor.athlete.resources.sources_split_message

/**
 * Shared composable contents for the buttons and the split dialog text of
 * `ActivitySourcesSection.kt`.
 */
internal val chooseButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_choose)) }

internal val splitButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_split)) }

/**
 * Reads the same sources_choose key as chooseButtonContent, so both show identical text but stay
 * separate instances.
 */
internal val chooseOutlinedButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_choose)) }

/**
 * Has no RowScope receiver, unlike the rest, so it fits a plain composable slot rather than a
 * button's row content.
 */
internal val splitMessageText: @Composable () -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_split_message)) }

internal val splitConfirmButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_split_confirm)) }

internal val cancelButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_cancel)) }

internal val backButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_back)) }

internal val nextButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_next)) }

internal val saveButtonContent: @Composable RowScope.() -> Unit = { Text(org.jetbrains.compose.resources.stringResource(Res.string.sources_save)) }
