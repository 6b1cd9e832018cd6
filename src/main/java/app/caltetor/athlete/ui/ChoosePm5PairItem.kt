/*
 * Draws a lazy-list row for one (FoundDevice, ErgMonitor) entry. The index selects a pair from
 * items, which is split into device and monitor, and a full-width outlined card shows both through
 * ChoosePm5Card1Content.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.core.ble.FoundDevice

// Lazy-list item content for a found device paired with its monitor.
internal class ChoosePm5PairItem(
    private val items: List<Pair<FoundDevice, ErgMonitor>>,
    private val onChoose: (ErgMonitor) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val (device, monitor) = items[index]
        // Keyed on onChoose and monitor only, so a new device paired with the same monitor keeps
        // the existing handler.
        val onClick = remember(onChoose, monitor) {
            ChoosePm5Card1Click(onChoose, monitor)
        }
        OutlinedCard(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ChoosePm5Card1Content(device, monitor)
        }
    }
}
