/*
 * Provides fixed composable lambdas for the notifications list screen: a title, a back arrow and a
 * mark-all-read label. Each resolves its string resource only when invoked inside composition.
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
import app.caltetor.athlete.resources.notiflist_mark_all_read
import app.caltetor.athlete.resources.notiflist_title

import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas used by the notifications list screen.
internal object ComposableSingletonsNotificationsScreenKt {
    internal val titleText: @Composable () -> Unit = @Composable {
        Text(text = stringResource(Res.string.notiflist_title))
    }

    /**
     * Same icon and description as backIcon on the settings screen, but this object holds its own
     * separate instance.
     */
    internal val backIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.common_back),
        )
    }

    /**
     * The RowScope receiver lets it be passed directly as row-scoped slot content, such as a
     * button's label.
     */
    internal val markAllReadText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(Res.string.notiflist_mark_all_read))
    }
}
