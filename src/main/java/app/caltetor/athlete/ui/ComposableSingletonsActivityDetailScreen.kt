/*
 * Keeps composable lambdas as object-level values, so each is created once and the same instance
 * can be passed on every recomposition. Each lambda reads its localized text with stringResource
 * only when composed. Lambdas with a RowScope receiver fit row-content slots such as a Material3
 * Button's content; the others take no receiver.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.activity_edit
import app.caltetor.athlete.resources.activity_link_workout
import app.caltetor.athlete.resources.activity_more
import app.caltetor.athlete.resources.activity_title
import app.caltetor.athlete.resources.activity_unlink
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.privacy_zones_banner_action
import org.jetbrains.compose.resources.stringResource

// Shared composable contents used by the activity detail screen.
internal object ComposableSingletonsActivityDetailScreen {
    val titleText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_title))
    }

    /**
     * The second argument is the icon's contentDescription, which accessibility services read.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
    }

    /**
     * Uses the same string as linkWorkoutText; only the receiver differs, so each fits a different
     * slot type.
     */
    val linkWorkoutButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.activity_link_workout))
    }

    val unlinkButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.activity_unlink))
    }

    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_cancel))
    }

    val linkWorkoutText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_link_workout))
    }

    /**
     * Unlike backIcon, MoreVert is not auto-mirrored, so it keeps one orientation in right-to-left
     * layouts.
     */
    val moreIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.MoreVert, stringResource(Res.string.activity_more))
    }

    val editText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_edit))
    }

    val privacyZonesActionButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.privacy_zones_banner_action))
    }
}
