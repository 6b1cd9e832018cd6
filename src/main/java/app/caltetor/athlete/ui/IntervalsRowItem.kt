/*
 * Renders one row of a lazy intervals list, chosen by position in a list of interval numbers. The
 * row looks up that number's recorded result and its planned step, then picks one of four layouts:
 * a finished result with judged pace, rate and watts when measures is set, a finished result with
 * heart rate otherwise, the live clock with targets, or the dimmed plan. Judgments use the planned
 * step's target range.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.rows_bpm_value
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.pm5.TargetRange
import app.caltetor.core.pm5.readsPer1000
import app.caltetor.core.pm5.targetsPer1000
import org.jetbrains.compose.resources.stringResource

/**
 * One row of the intervals list: a finished interval shows its results, the live one
 * its running clock and targets, and any other interval its planned targets, dimmed.
 */
internal class IntervalsRowItem(
    private val items: List<Int>,
    private val data: ErgRowData,
    private val planned: List<Pm5Interval>,
    private val live: LiveState,
    private val measures: Boolean,
) {
    /**
     * Index is the lazy list position, not the interval number, so it is first mapped through
     * items; an index past the end of items throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val number = items[index]
        // Results are indexed by interval number; a number with no result yet gives null, which
        // keeps the row out of both finished branches.
        val finished = data.intervals.getOrNull(number)
        val reached = planned.getOrNull(number)
        // Live only while unfinished, so a recorded result wins. Example: live.intervalIndex 2
        // with results for 0 and 1 makes number 2 live.
        val isLive = finished == null && number == live.intervalIndex
        // Without a planned step, the range comes from orEmpty rather than null.
        val judgment =
            reached
                ?.let { TargetRange.forInterval(it) }
                .orEmpty()
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(if (isLive) MaterialTheme.colorScheme.surfaceVariant else Color.Transparent)
                    .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shown one-based: interval number 0 displays as 1.
            Text((number + 1).toString(), style = tabular, modifier = Modifier.width(24.dp))
            // The planned step; a distance step reads in km when the machine does.
            Text(
                reached
                    ?.let {
                        if (it.unit == Pm5Unit.DISTANCE && inKm(data.machine)) {
                            distanceText(it.value, data.machine)
                        } else {
                            pm5Amount(it.unit, it.value, false)
                        }
                    }.orEmpty(),
                modifier = Modifier.width(72.dp),
            )
            // Branch order matters: a finished interval never shows as live, and measures only
            // picks between the finished layouts.
            when {
                finished != null && measures -> {
                    Text(Pm5Format.clock(finished.elapsedSeconds.toInt()), style = tabular, modifier = Modifier.width(56.dp))
                    Text(distanceText(finished.distanceMeters, data.machine), style = tabular, modifier = Modifier.width(72.dp))
                    // Each result is judged against the planned target of its own kind.
                    // A bike's or treadmill's pace reads per 1000 m or per km, and is judged in its targets' units.
                    val pace = finished.averagePaceSeconds * if (targetsPer1000(data.machine)) 2 else 1
                    // Display and judgment double independently: the text doubles when the machine
                    // reads per 1000, the judged value when its targets are per 1000. Example: a
                    // 120 s average where only targets are per 1000 displays 120 and is judged as
                    // 240.
                    Judged(Pm5Format.pace(finished.averagePaceSeconds * if (readsPer1000(data.machine)) 2 else 1), TargetKind.PACE, pace, judgment, Modifier.weight(1f))
                    // Rate and watts display truncated by toInt but are judged with full values.
                    Judged("${finished.averageStrokeRate.toInt()}", TargetKind.RATE, finished.averageStrokeRate, judgment, Modifier.weight(1f))
                    Judged("${finished.averageWatts.toInt()} W", TargetKind.WATTS, finished.averageWatts, judgment, Modifier.weight(1f))
                }
                // A missing average heart rate leaves this column blank.
                finished != null -> {
                    Text(Pm5Format.clock(finished.elapsedSeconds.toInt()), style = tabular, modifier = Modifier.width(56.dp))
                    Text(
                        finished.averageHeartRate?.let { stringResource(Res.string.rows_bpm_value, it) }.orEmpty(),
                        modifier = Modifier.weight(1f),
                        style = tabular,
                    )
                }
                isLive -> {
                    Text(Pm5Format.clock(live.intervalElapsedSeconds.toInt()), style = tabular, modifier = Modifier.width(56.dp))
                    if (measures) {
                        Text(
                            distanceText(live.intervalDistanceMeters, data.machine),
                            style = tabular,
                            modifier = Modifier.width(72.dp),
                        )
                    }
                    // Joins the non-null pace, rate and watts targets with a middle dot; all null
                    // gives an empty string.
                    Text(
                        reached?.let {
                            listOfNotNull(
                                pm5PaceTarget(it, data.machine),
                                pm5Rate(it.strokeRateMin, it.strokeRateMax),
                                pm5WattsTarget(it),
                            ).joinToString(" · ")
                        }.orEmpty(),
                        modifier = Modifier.weight(3f),
                    )
                }
                // Not yet reached: the planned targets, dimmed.
                else -> {
                    // Same target text as the live row; only the color differs.
                    val target = reached?.let {
                        listOfNotNull(
                            pm5PaceTarget(it, data.machine),
                            pm5Rate(it.strokeRateMin, it.strokeRateMax),
                            pm5WattsTarget(it),
                        ).joinToString(" · ")
                    }.orEmpty()
                    Text(target, modifier = Modifier.weight(3f), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

/** Bike and treadmill distances read in km. */
private fun inKm(machine: String): Boolean = machine == "bike" || machine == "treadmill"

/**
 * Null distance stays null for pm5Amount; other values are truncated to whole meters.
 */
@Composable
private fun distanceText(meters: Number?, machine: String): String = pm5Amount(Pm5Unit.DISTANCE, meters?.toInt(), machine = machine)
