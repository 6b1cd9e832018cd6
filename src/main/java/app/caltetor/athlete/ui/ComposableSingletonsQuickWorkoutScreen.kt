/*
 * Holds fixed composable lambdas that draw the titles, icons and labels of the quick workout
 * screen, each showing a string resource as text or as an icon's description. They live as vals in
 * an object, so each lambda is built once and the same instance can be passed to slots again on
 * every recomposition. The strings are looked up by stringResource inside the lambda while it
 * composes, not when the object is built.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.quick_title
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.quick_no_ftp
import app.caltetor.athlete.resources.quick_add_set
import app.caltetor.athlete.resources.quick_repeat_less
import app.caltetor.athlete.resources.quick_repeat_more
import app.caltetor.athlete.resources.quick_remove_set
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.quick_add_step
import app.caltetor.athlete.resources.quick_remove_step
import app.caltetor.athlete.resources.quick_time
import app.caltetor.athlete.resources.quick_distance
import app.caltetor.athlete.resources.quick_watts
import app.caltetor.athlete.resources.quick_ftp
import app.caltetor.athlete.resources.quick_hr_zone
import app.caltetor.athlete.resources.hub_ride
import org.jetbrains.compose.resources.stringResource

/** Shared composable lambdas used by the quick workout screen. */
internal object ComposableSingletonsQuickWorkoutScreenKt {
    /**
     * Takes no receiver, so it fits any plain composable slot, such as a top bar title.
     */
    internal val titleText: @Composable () -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_title))
        }

    /**
     * The automirrored arrow flips in right-to-left layouts, and the localized description is what
     * accessibility services read for this icon-only control.
     */
    internal val backIcon: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(Res.string.common_back)
            )
        }

    /**
     * The RowScope receiver matches row-based content slots, such as a button's content.
     */
    internal val rideButtonLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(Res.string.hub_ride))
        }

    /**
     * The LazyItemScope receiver means it is placed as an item of a lazy list. It uses the muted
     * colour and small body style of the current MaterialTheme.
     */
    internal val noFtpHint: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Text(
                stringResource(Res.string.quick_no_ftp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

    internal val addSetLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_add_set))
        }

    internal val repeatLessLabel: @Composable RowScope.() -> Unit =
        @Composable {
            // Shows only the Unicode minus sign, not a hyphen. The localized wording goes to
            // semanticsLabel rather than being shown on screen.
            Text("\u2212", modifier = Modifier.semanticsLabel(stringResource(Res.string.quick_repeat_less)))
        }

    internal val repeatMoreLabel: @Composable RowScope.() -> Unit =
        @Composable {
            // Shows only a plus sign, with its localized wording passed to semanticsLabel, just
            // like the minus label above.
            Text("+", modifier = Modifier.semanticsLabel(stringResource(Res.string.quick_repeat_more)))
        }

    internal val removeSetIcon: @Composable () -> Unit =
        @Composable {
            // The second positional argument is the icon's contentDescription, so the close glyph
            // is described as removing a set.
            Icon(Icons.Filled.Close, stringResource(Res.string.quick_remove_set))
        }

    internal val doneLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(Res.string.common_done))
        }

    internal val addStepLabel: @Composable RowScope.() -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_add_step))
        }

    internal val removeStepIcon: @Composable () -> Unit =
        @Composable {
            // Uses the same close glyph as the set removal icon but a different description, so
            // the two controls are told apart only by what they announce.
            Icon(Icons.Filled.Close, stringResource(Res.string.quick_remove_step))
        }

    /**
     * This label and the four after it take no receiver, so they can fill any plain composable
     * slot.
     */
    internal val timeLabel: @Composable () -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_time))
        }

    internal val distanceLabel: @Composable () -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_distance))
        }

    internal val wattsLabel: @Composable () -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_watts))
        }

    internal val ftpLabel: @Composable () -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_ftp))
        }

    internal val hrZoneLabel: @Composable () -> Unit =
        @Composable {
            Text(stringResource(Res.string.quick_hr_zone))
        }
}
