/*
 * Renders one row of a lazy list of workout steps: a repeat step gets a block editor, and any
 * other step gets a step editor. Both editors write their edits and removals back into the shared
 * steps list by the same index, so items and steps must stay in the same order.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.core.pm5.Pm5Step

internal class ItemContent(
    private val items: List<Any?>,
    private val machine: MutableState<String>,
    private val steps: SnapshotStateList<Pm5Step>,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Throws ClassCastException if the item at this index is not a Pm5Step.
        val step = items[index] as Pm5Step
        if (step.type == "repeat") {
            BlockEditor(
                label = (index + 1).toString(),
                block = step,
                machine = machine.value,
                onChange = { steps[index] = it },
                onRemove = { steps.removeAt(index) },
            )
        } else {
            StepEditor(
                label = (index + 1).toString(),
                step = step,
                machine = machine.value,
                onChange = { steps[index] = it },
                onRemove = { steps.removeAt(index) },
            )
        }
    }
}
