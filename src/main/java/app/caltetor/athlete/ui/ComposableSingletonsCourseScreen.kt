/*
 * Supplies fixed composable pieces of the course screen, such as its title, back arrows, chip
 * labels, list header and notes, each resolving its text through stringResource from the generated
 * Res bundle while composing, so the shown text follows the current locale. Since no lambda
 * captures state, each is one shared instance held in this object and can be passed as slot
 * content without building a new lambda on every recomposition. Those with a LazyItemScope
 * receiver only fit item content of a lazy list, and the RowScope one fits a row-shaped content
 * slot.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.course_all_boats
import app.caltetor.athlete.resources.course_compare_clear
import app.caltetor.athlete.resources.course_history
import app.caltetor.athlete.resources.course_no_passes
import app.caltetor.athlete.resources.course_no_pieces
import app.caltetor.athlete.resources.course_pieces_only
import app.caltetor.athlete.resources.course_title

import org.jetbrains.compose.resources.stringResource

// Composable lambdas without captures, shared by the course screen.
@Suppress("UnusedReceiverParameter")
object ComposableSingletonsCourseScreen {
    internal val CoursesTitle: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.course_title))
    }

    /**
     * BackIcon and CourseBackIcon draw the same arrow and both label it with common_back, so
     * accessibility services announce the same description for either.
     */
    internal val BackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
    }

    internal val CourseBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
    }

    /**
     * Shows course_no_passes, while EmptyEffortsNote shows course_no_pieces, so the two empty
     * states read differently.
     */
    internal val NoEffortsNote: @Composable LazyItemScope.() -> Unit = {
        EmptyBox(stringResource(Res.string.course_no_passes))
    }

    internal val PiecesChipLabel: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.course_pieces_only))
    }

    internal val BoatClassChipLabel: @Composable () -> Unit = {
        Text(text = stringResource(Res.string.course_all_boats))
    }

    internal val EffortListLabel: @Composable LazyItemScope.() -> Unit = {
        SectionLabel(stringResource(Res.string.course_history))
    }

    internal val EmptyEffortsNote: @Composable LazyItemScope.() -> Unit = {
        EmptyBox(stringResource(Res.string.course_no_pieces))
    }

    /**
     * The Spacer has no content of its own, so padding of 4.dp on every side makes it 8dp by 8dp,
     * adding 8dp of space after the list items.
     */
    internal val FootNote: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.padding(4.dp))
    }

    /**
     * The RowScope receiver lets this text sit directly inside a row-laid content slot.
     */
    internal val `lambda$1283560458`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(Res.string.course_compare_clear))
        }

}
