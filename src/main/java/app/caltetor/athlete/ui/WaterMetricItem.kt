/*
 * Draws the metric at a given list index as a text button that fills the width and is at least 48
 * dp tall. Tapping it passes that metric to onPick.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_piece_metric
import app.caltetor.athlete.water.WaterMetric

import org.jetbrains.compose.resources.stringResource

internal class WaterMetricItem(
	private val items: List<WaterMetric>,
	private val onPick: (WaterMetric) -> Unit
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val metric = items[index]
		// The click lambda captures the metric read for this index, so a tap reports the metric
		// that was shown.
		TextButton(
			onClick = { onPick(metric) },
			modifier = Modifier
				.fillMaxWidth()
				.heightIn(min = 48.dp)
		) {
			// PIECE takes its label from a string resource, and every other metric uses
			// waterMetricLabel.
			Text(
				text =
					if (metric == WaterMetric.PIECE)
						stringResource(Res.string.water_piece_metric)
					else
						waterMetricLabel(metric),
				modifier = Modifier.fillMaxWidth()
			)
		}
	}
}
