/*
 * Draws one lap line of the summary for a list index. It fills the water_lap_line string with the
 * lap number (stored index plus one), the elapsed clock, the distance cut to whole metres and a
 * pace. The text uses bodyMedium merged with tabular.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_lap_line
import app.caltetor.core.onwater.WaterLap

import org.jetbrains.compose.resources.stringResource

internal class SummaryLapItem(
	private val laps: List<IndexedValue<WaterLap>>
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val i = laps[index]
		val lap = i.value
		// Pace is seconds per 500 m: 120 s over 480 m gives 120 * 500 / 480 = 125. Laps of 10 m or
		// less, including zero, show a dash instead.
		val pace = if (lap.distance > 10) Pm5Format.pace(lap.elapsedSeconds * 500.0 / lap.distance)
		else "–"
		Text(
			text = stringResource(
				Res.string.water_lap_line,
				i.index + 1,
				clockOf(lap.elapsedSeconds),
				lap.distance.toInt(),
				pace
			),
			style = MaterialTheme.typography.bodyMedium.merge(tabular)
		)
	}
}
