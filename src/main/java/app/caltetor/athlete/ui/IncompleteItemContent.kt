/*
 * Renders one incomplete session from a lazy list, looked up by index, as a label with its start
 * time and distance above a row of buttons. The buttons use UploadIncompleteAction and
 * DeleteIncompleteAction as click handlers, and each passes the item's ref to the shared
 * WaterSession.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_incomplete
import app.caltetor.athlete.water.Incomplete
import app.caltetor.athlete.water.WaterSession
import org.jetbrains.compose.resources.stringResource

// One row of the setup sheet's list of incomplete sessions, with upload and delete actions.
internal class IncompleteItemContent(
    private val items: List<Incomplete>,
    private val session: WaterSession
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val inc = items[index]
        Column {
            // A missing start time is shown as a dash instead of a formatted date.
            Text(
                stringResource(
                    Res.string.water_incomplete,
                    inc.startedAt?.let { localDateTimeOf(it) } ?: "–",
                    inc.distance.toInt()
                ),
                style = MaterialTheme.typography.bodyMedium
            )
            Row {
                // Only sessions with a start time can be uploaded.
                if (inc.startedAt != null) {
                    TextButton(onClick = UploadIncompleteAction(session, inc), content = ComposableSingletonsWaterScreensKt.incompleteUploadLabel)
                }
                // Delete is offered for every item, including those without a start time.
                TextButton(onClick = DeleteIncompleteAction(session, inc), content = ComposableSingletonsWaterScreensKt.incompleteDeleteLabel)
            }
        }
    }
}
