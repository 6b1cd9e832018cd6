/*
 * Draws one lazy results list row: the result at the given index goes to ResultCard.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.caltetor.proto.v1.tests.MyResult

internal class ResultItem(
    private val items: List<MyResult>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
        val i = index
        // An index at or past items.size throws here.
        val result = items[i]
        ResultCard(result)
    }
}
