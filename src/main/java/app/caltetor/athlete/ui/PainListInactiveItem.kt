/*
 * Builds one row of a lazy list of pain reports as a PainCard with neither a primary nor a
 * secondary action. Its fourth positional argument is a stopPain handler, and deletion goes
 * through confirmDeleteInactive with the shared confirmDeleteState. Both handlers are remembered,
 * so recomposition reuses them until their keys change.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.PainReportDto
import kotlinx.coroutines.CoroutineScope

internal class PainListInactiveItem(
    private val items: List<PainReportDto>,
    private val coroutineScope: CoroutineScope,
    private val api: AthleteApi,
    private val onChanged: () -> Unit,
    private val confirmDeleteState: MutableState<*>,
) : @Composable (LazyItemScope.(Int) -> Unit) {

    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        PainCard(
            report = item,
            action = null,
            secondAction = null,
            remember(coroutineScope, api, item, onChanged) {
                stopPain(coroutineScope, api, item, onChanged)
            },
            onDelete = remember(item) { confirmDeleteInactive(item, confirmDeleteState) },
        )
    }
}
