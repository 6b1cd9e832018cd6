package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgMetric
import app.caltetor.core.pm5.MachineCapabilities

// One row of the metric picker list: a full-width button that picks the metric at the given index.
@Composable
fun LazyItemScope.MetricPickerItem(
	items: List<ErgMetric>,
	index: Int,
	onPick: (ErgMetric) -> Unit,
	machine: String,
	capabilities: MachineCapabilities,
) {
	// index must lie within items, or this throws.
	val m = items[index]
	// Reports the metric read at composition; the 48 dp minimum keeps a usable touch target.
	TextButton(onClick = MetricPickAction(onPick, m), modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)) {
		Text(text = metricLabel(m, machine, capabilities.kFactor), modifier = Modifier.fillMaxWidth())
	}
}
