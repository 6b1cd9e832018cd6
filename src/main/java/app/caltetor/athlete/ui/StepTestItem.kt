/*
 * Draws one lazy step test list row: the test at the given index goes to StepTestCard, along with
 * a callback that opens that test by its id.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.caltetor.proto.v1.tests.MyStepTest

internal class StepTestItem(
    private val items: List<MyStepTest>,
    private val onOpen: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        val i = index
        val test = items[i]
        // Open callback is kept across recompositions until onOpen or the test changes.
        val open = remember(onOpen, test) { { onOpen(test.id) } }
        // StepTestCard gets the remembered lambda, which calls onOpen with test.id.
        StepTestCard(test, open)
    }
}
