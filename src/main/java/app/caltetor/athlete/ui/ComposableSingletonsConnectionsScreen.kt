/*
 * Holds fixed pieces of composable content for a connections screen: a screen title, a back-arrow
 * icon, dialog titles and a dialog message, and labels for connect, disconnect, delete-data,
 * privacy and cancel actions. Each piece is a top-level lambda created once, so callers can pass
 * the same instance on every recomposition instead of building a new lambda. The RowScope lambdas
 * can go wherever a RowScope content slot is expected, such as Material 3 button content. The
 * plain lambdas suit title, icon or text slots. Every piece looks up its text with stringResource
 * when it composes, so the text follows the current resources.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.connections_connect
import app.caltetor.athlete.resources.connections_disconnect
import app.caltetor.athlete.resources.connections_suunto_delete_data
import app.caltetor.athlete.resources.connections_suunto_delete_data_confirm
import app.caltetor.athlete.resources.connections_suunto_delete_data_message
import app.caltetor.athlete.resources.connections_suunto_delete_data_title
import app.caltetor.athlete.resources.connections_suunto_disconnect_title
import app.caltetor.athlete.resources.connections_suunto_privacy
import app.caltetor.athlete.resources.connections_title

internal val lambda1934410421: @Composable () -> Unit = { Text(stringResource(Res.string.connections_title) ) }

/**
 * The content description from common_back lets accessibility services announce the icon.
 */
internal val lambda1332300971: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back) ) }

internal val lambda901563409: @Composable () -> Unit = { Text(stringResource(Res.string.connections_suunto_delete_data_title) ) }

/**
 * The message sits in a vertically scrolling Column, so long text stays reachable when the height
 * is limited, and rememberScrollState keeps the scroll position across recompositions.
 */
internal val lambda979553680: @Composable () -> Unit = { Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) { Text(stringResource(Res.string.connections_suunto_delete_data_message)) } }

/**
 * Uses the theme's error color, which sets the confirm label apart from the plain cancel label in
 * lambda1303428842.
 */
internal val lambda1459409384: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.connections_suunto_delete_data_confirm), color = MaterialTheme.colorScheme.error) }

internal val lambda1303428842: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }

/**
 * lambda368352388 shows the same string without the error color, so callers pick the styling by
 * which value they pass.
 */
internal val lambda1651018446: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.connections_disconnect), color = MaterialTheme.colorScheme.error) }

/**
 * Has the same content as lambda1303428842 and lambda1132261891, but each is a separate instance.
 */
internal val lambda302884876: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }

internal val lambda1835241934: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.connections_suunto_privacy)) }

internal val lambda991381925: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.connections_suunto_delete_data), color = MaterialTheme.colorScheme.error) }

internal val lambda582856357: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.connections_connect)) }

internal val lambda368352388: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.connections_disconnect)) }

internal val lambda1329962104: @Composable () -> Unit = { Text(stringResource(Res.string.connections_suunto_disconnect_title) ) }

internal val lambda1132261891: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }
