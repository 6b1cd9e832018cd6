/*
 * Draws one lazy scheduled tests list row: the scheduled test at the given index goes to
 * ScheduledCard.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.proto.v1.tests.ScheduledTest

internal class ScheduledItem(
    private val items: List<ScheduledTest>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        val i = index
        // An index at or past items.size throws.
        val test = items[i]
        ScheduledCard(test)
    }
}
