package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.pm5_add_block
import app.caltetor.athlete.resources.pm5_add_rest
import app.caltetor.athlete.resources.pm5_add_work
import app.caltetor.athlete.resources.pm5_builder_name
import app.caltetor.athlete.resources.pm5_builder_title
import app.caltetor.athlete.resources.pm5_delete_workout
import app.caltetor.athlete.resources.pm5_drag_factor
import app.caltetor.athlete.resources.pm5_repeat_times
import app.caltetor.athlete.resources.pm5_row_on_pm5
import app.caltetor.athlete.resources.pm5_save
import org.jetbrains.compose.resources.stringResource

/**
 * Each slot is a top-level val, so its lambda is created once and reused. stringResource still
 * runs inside it on every composition, so the text follows the current locale.
 */
private val pm5BuilderTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_builder_title))
}

/**
 * contentDescription gives screen readers a label, and AutoMirrored flips the arrow in
 * right-to-left layouts.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back)
    )
}

private val pm5BuilderName: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_builder_name))
}

private val pm5DragFactor: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_drag_factor))
}

/**
 * The RowScope receiver matches the content slot of Material3 buttons, so these can be passed
 * straight to Button, OutlinedButton or TextButton.
 */
private val outlinedAddWork: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_work))
}

private val outlinedAddRest: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_rest))
}

private val outlinedAddBlock: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_block))
}

private val buttonSave: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_save))
}

private val outlinedRowOnPm5: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_row_on_pm5))
}

private val textDeleteWorkout: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_delete_workout))
}

/**
 * Plain () -> Unit, like the title and field labels, for slots that take no RowScope.
 */
private val pm5RepeatTimes: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_repeat_times))
}

private val textAddWork: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_work))
}

private val textAddRest: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_rest))
}
