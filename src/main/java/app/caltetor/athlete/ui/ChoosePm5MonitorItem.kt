/*
 * Renders one lazy-list row per ErgMonitor. The index picks a monitor from items, and a full-width
 * outlined card shows it through ChoosePm5Card2Content.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.caltetor.athlete.erg.ErgMonitor

internal class ChoosePm5MonitorItem(
    private val items: List<ErgMonitor>,
    private val onChoose: (ErgMonitor) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val monitor = items[index]
        // The click handler is kept across recompositions and rebuilt only when onChoose or the
        // monitor changes, so the card gets a stable onClick.
        val onClick = remember(onChoose, monitor) {
            ChoosePm5Card2Click(onChoose, monitor)
        }
        OutlinedCard(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ChoosePm5Card2Content(monitor)
        }
    }
}
