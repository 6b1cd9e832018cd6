/*
 * Holds composable lambdas as fields of a singleton object, so each one is created once and the
 * same instance can be passed to any slot that takes content. Most render a single Text whose
 * string is read with stringResource during composition, so it follows the current locale. Several
 * have empty bodies and draw nothing. The receiver types (RowScope, LazyItemScope, or a Modifier
 * parameter) decide which slots each lambda fits, and no lambda keeps any state.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.machine_in_test
import app.caltetor.athlete.resources.pm5_finish
import app.caltetor.athlete.resources.rows_chart_pick
import app.caltetor.athlete.resources.rows_pick_metric
import app.caltetor.athlete.resources.rows_s_intervals
import app.caltetor.athlete.resources.trainer_mode_pick

import org.jetbrains.compose.resources.stringResource

/** Hoisted composable lambdas. */
object ComposableSingletonsErgRowScreens {
    /**
     * The body is empty, so passing this into a slot composes no UI.
     */
    internal val `lambda$_534760219`: @Composable () -> Unit = {
    }

    internal val `lambda$_245507516`: @Composable () -> Unit = {
    }

    internal val `lambda$_692906685`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_back))
    }

    internal val `lambda$_1658700728`: @Composable () -> Unit = {
        Text(stringResource(Res.string.trainer_mode_pick))
    }

    /**
     * Unlike the other labels, this one adds 8 dp horizontal and 2 dp vertical padding and uses
     * the labelMedium style.
     */
    internal val `lambda$_123012123`: @Composable () -> Unit = {
        Text(
            stringResource(Res.string.machine_in_test),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelMedium
        )
    }

    internal val `lambda$211507516`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.pm5_finish))
    }

    /**
     * Takes a Modifier but never applies it, so whatever modifier the caller passes has no effect.
     */
    internal val `lambda$_1157898558`: @Composable (Modifier) -> Unit = {
    }

    internal val `lambda$210912310`: @Composable (Modifier) -> Unit = {
    }

    /**
     * The LazyItemScope receiver means it can be used as the content of a lazy list item; the text
     * uses the titleSmall style.
     */
    internal val `lambda$1650183337`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(Res.string.rows_s_intervals),
            style = MaterialTheme.typography.titleSmall
        )
    }

    internal val `lambda$_1583289086`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_done))
    }

    internal val `lambda$935243611`: @Composable () -> Unit = {
        Text(stringResource(Res.string.rows_chart_pick))
    }

    internal val `lambda$284853564`: @Composable () -> Unit = {
    }

    /**
     * Renders the same common_back text as the earlier RowScope lambda, but as a separate
     * instance.
     */
    internal val `lambda$_1160722403`: @Composable RowScope.() -> Unit = {
        Text(stringResource(Res.string.common_back))
    }

    internal val `lambda$_796005448`: @Composable () -> Unit = {
        Text(stringResource(Res.string.rows_pick_metric))
    }
}
