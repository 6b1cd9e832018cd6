/*
 * Draws the pass at a list index as an EffortRow, marking it selected when its id is in the
 * comparison selection held in the shared MutableState.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.athlete.data.CourseEffortDto

internal class CourseHistoryItem(
    private val items: List<CourseEffortDto>,
    private val sport: String?,
    private val compare: MutableState<CompareSelection>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val eff = items[i]
        val checked = eff.id in compare.value.ids
        // Toggles this pass in the comparison selection.
        val onClick = remember(eff) { { compare.value = compare.value.toggle(eff.id) } }
        EffortRow(
            effort = eff,
            sport = sport,
            selected = checked,
            onToggle = onClick,
        )
    }
}
