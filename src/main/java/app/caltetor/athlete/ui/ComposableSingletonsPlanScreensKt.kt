/*
 * Holds three composable lambdas built once and reused: two lazy-list item bodies, and a
 * back-arrow icon whose content description is a localized string.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.plan_nothing_scheduled
import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsPlanScreensKt {
    /**
     * Ignores its LazyItemScope receiver and only draws UnmarkedHeading.
     */
    val unmarkedHeadingItem: @Composable LazyItemScope.() -> Unit = @Composable {
        UnmarkedHeading()
    }

    /**
     * The string is resolved during composition, so the label follows the current locale.
     */
    val nothingScheduledItem: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionLabel(stringResource(Res.string.plan_nothing_scheduled))
    }

    /**
     * Has no LazyItemScope receiver, so it fits any plain composable slot.
     */
    val backIcon: @Composable () -> Unit = @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
    }
}
