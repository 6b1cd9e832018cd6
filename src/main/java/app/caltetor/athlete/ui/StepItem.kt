/*
 * Draws one row of a step test's lazy step list: the step at the given index goes to StepRow.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.proto.v1.tests.MyStep

internal class StepItem(
    private val items: List<MyStep>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        val i = index
        // An out-of-range index throws.
        val step = items[i]
        StepRow(step)
    }
}
