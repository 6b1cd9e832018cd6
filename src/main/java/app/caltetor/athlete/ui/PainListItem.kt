/*
 * Builds one row of a lazy list of pain reports as a PainCard whose first action depends on the
 * report's status. The second action always resolves the report, and the fourth slot is passed as
 * null. Deletion goes through confirmDeletePain with the shared confirmDeleteState.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.PainReportDto
import kotlinx.coroutines.CoroutineScope

internal class PainListItem(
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
            action = item.takeIf { it.status == "active" }?.let {
                remember(coroutineScope, api, it, onChanged) {
                    deactivatePain(coroutineScope, api, it, onChanged)
                }
            },
            secondAction = remember(coroutineScope, api, item, onChanged) {
                resolvePain(coroutineScope, api, item, onChanged)
            },
            null,
            onDelete = remember(item) { confirmDeletePain(item, confirmDeleteState) },
        )
    }
}
