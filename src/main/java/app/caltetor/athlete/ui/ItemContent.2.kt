/*
 * Renders one lazy-list row by casting the item at the given index to an indexed interval. It
 * shows that interval as small numbered text, with its parts joined by a middle dot.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import kotlin.collections.IndexedValue

class ItemContent(private val items: List<Any?>, private val program: Pm5Program) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        @Suppress("UNCHECKED_CAST")
        val value = items[i] as IndexedValue<Pm5Interval>
        Text(
            "${value.index + 1}. " + pm5IntervalParts(value.value, program.machine).joinToString(separator = " · "),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
