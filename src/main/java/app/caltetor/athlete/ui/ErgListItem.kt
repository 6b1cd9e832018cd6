/*
 * Renders one row of a results list by index, passing true only for the row whose id equals prId.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.caltetor.athlete.data.ErgResultDto

internal class ErgListItem(
    private val items: List<ErgResultDto>,
    private val prId: String?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val row = items[i]
        ErgRow(row, row.id == prId)
    }
}
