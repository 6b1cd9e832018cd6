/*
 * Holds fixed pieces of follow-screen UI as composable lambdas, each drawing one back-arrow icon
 * or one text label read from the shared string resources. Lambdas typed with a RowScope receiver
 * fit row-based content slots such as a Material3 button's content. Plain () -> Unit lambdas fit
 * untyped slots such as titles or navigation icons. No state is shared, and the lambdas can be
 * used in any order.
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
import app.caltetor.athlete.resources.follow_accept
import app.caltetor.athlete.resources.follow_accept_all
import app.caltetor.athlete.resources.follow_accept_all_title
import app.caltetor.athlete.resources.follow_decline
import app.caltetor.athlete.resources.follow_follow
import app.caltetor.athlete.resources.follow_requested
import app.caltetor.athlete.resources.follow_requests_title
import app.caltetor.athlete.resources.follow_unfollow
import app.caltetor.athlete.resources.follow_withdraw
import org.jetbrains.compose.resources.stringResource

/**
 * As a Kotlin object, each property is created once, so every read returns the same lambda
 * instance, while the string is looked up again each time the lambda is composed.
 */
internal object ComposableSingletonsFollowScreens {
    /**
     * The content description is read from the common_back resource, so screen readers announce
     * the arrow in the current language.
     */
    val backIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.common_back),
        )
    }

    /**
     * The RowScope receiver is what lets this lambda be passed directly as a button's content.
     */
    val followButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_follow))
    }

    val requestedButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_requested))
    }

    val unfollowButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_unfollow))
    }

    val requestsTitle: @Composable (() -> Unit) = {
        Text(text = stringResource(Res.string.follow_requests_title))
    }

    /**
     * Draws exactly what backIcon draws, but as its own separate instance.
     */
    val requestsBackIcon: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Res.string.common_back),
        )
    }

    val acceptAllButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_accept_all))
    }

    val acceptButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_accept))
    }

    val declineButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_decline))
    }

    val withdrawButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_withdraw))
    }

    /**
     * Has no RowScope receiver, unlike the button labels, so it suits a dialog title slot.
     */
    val acceptAllDialogTitle: @Composable (() -> Unit) = {
        Text(text = stringResource(Res.string.follow_accept_all_title))
    }

    /**
     * Uses the same follow_accept_all string as acceptAllButtonLabel, kept as a separate instance.
     */
    val acceptAllConfirmLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.follow_accept_all))
    }

    val cancelButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(Res.string.common_cancel))
    }
}
