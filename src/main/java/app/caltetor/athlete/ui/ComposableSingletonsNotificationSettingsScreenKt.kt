/*
 * Holds fixed composable lambdas for the notification settings screen: a title, a back-arrow icon
 * and three row-scoped button labels. Each one reads its text through stringResource only when it
 * is invoked inside composition. Because they are vals on an object, every use receives the same
 * lambda instance.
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
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.notifset_ok
import app.caltetor.athlete.resources.notifset_on_time_allow
import app.caltetor.athlete.resources.notifset_title

import org.jetbrains.compose.resources.stringResource

// Shared composable lambdas used by the notification settings screen.
internal object ComposableSingletonsNotificationSettingsScreenKt {
    /**
     * The string is resolved each time the lambda is composed, not when the object is created, so
     * it follows the current locale.
     */
    internal val titleText: @Composable () -> Unit = @Composable {
        Text(text = stringResource(Res.string.notifset_title))
    }

    /**
     * The contentDescription gives the arrow an accessibility label from the shared common_back
     * key, which the notifications list screen also uses.
     */
    internal val backIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.common_back),
        )
    }

    /**
     * The RowScope receiver lets this be passed straight to a row-scoped slot such as a Material3
     * button's content. The receiver itself is not used.
     */
    internal val onTimeAllowText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(Res.string.notifset_on_time_allow))
    }

    internal val okText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(Res.string.notifset_ok))
    }

    /**
     * Uses the shared common_cancel key, while okText uses a key specific to this screen.
     */
    internal val cancelText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = stringResource(Res.string.common_cancel))
    }
}
