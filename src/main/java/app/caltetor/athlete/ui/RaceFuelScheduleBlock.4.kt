package app.caltetor.athlete.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceDayBagDto
import app.caltetor.athlete.data.RaceDayStageDto
import app.caltetor.athlete.data.RaceFuelEntryDto
import app.caltetor.athlete.data.RaceFuelScheduleDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_bag_uncollected
import app.caltetor.athlete.resources.raceplan_fuel_finish
import app.caltetor.athlete.resources.raceplan_fuel_leftover
import app.caltetor.athlete.resources.raceplan_fuel_reserve
import app.caltetor.athlete.resources.raceplan_fuel_reserve_short
import app.caltetor.athlete.resources.raceplan_fuel_short
import app.caltetor.athlete.resources.raceplan_fuel_unplaced
import app.caltetor.athlete.resources.raceplan_fuel_vest
import app.caltetor.core.design.CaltetorStatus
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The race-day kit block for the race plan. Reserve line (contents + total + any
 * target shortfall), per-bag collection reminder, what is carried from the start,
 * shortfall warnings, a stage filter (only when there is more than one stage),
 * then the stop cards of the selected stage, its unplaced items and finally the
 * leftover line. [initialStage] preselects the open stage (0 = first), clamped to
 * the available stages.
 */
@Composable
fun RaceDayBlock(
    stages: List<RaceDayStageDto>,
    schedule: RaceFuelScheduleDto?,
    uncollected: List<RaceDayBagDto> = emptyList(),
    reserve: List<RaceFuelEntryDto> = emptyList(),
    reserveKcal: Double? = null,
    reserveTarget: Double? = null,
    initialStage: Int = 0,
) {
    // Nothing renders for an empty stage list, not even the reserve or bag lines. This early
    // return also keeps the coerceIn calls below from getting an upper bound of -1, which would
    // throw.
    if (stages.isEmpty()) return
    val reserveKcalVal = reserveKcal ?: 0.0
    if (reserve.isNotEmpty() || reserveTarget != null) {
        // With a target, a missing reserveKcal counts as 0, e.g. "0 / 500 kcal". Without a target,
        // a null reserveKcal drops the kcal part entirely.
        val kcal = if (reserveTarget != null) {
            "${reserveKcalVal.roundToInt()} / ${reserveTarget.roundToInt()} kcal"
        } else {
            reserveKcal?.let { "${it.roundToInt()} kcal" }
        }
        // An empty reserve listing is dropped, so the line never starts with a separator.
        val line = listOfNotNull(listing(reserve).takeIf { it.isNotEmpty() }, kcal).joinToString(" · ")
        Muted(stringResource(Res.string.raceplan_fuel_reserve) + ": " + line)
        // Warns only when below target, e.g. 320 against 500 reports 180 short of 500.
        if (reserveTarget != null && reserveKcalVal < reserveTarget) {
            Text(
                stringResource(
                    Res.string.raceplan_fuel_reserve_short,
                    (reserveTarget - reserveKcalVal).roundToInt(),
                    reserveTarget.roundToInt(),
                ),
                color = CaltetorStatus.colors.warning,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
    for (b in uncollected) {
        // Kit entries come first, then the item listing as one extra part when it is not empty.
        val contents = (b.kit + listOfNotNull(listing(b.items).takeIf { it.isNotEmpty() })).joinToString(" · ")
        Text(
            stringResource(Res.string.raceplan_bag_uncollected, b.name, contents),
            modifier = Modifier.padding(vertical = 2.dp),
            color = CaltetorStatus.colors.warning,
            style = MaterialTheme.typography.labelSmall,
        )
    }
    val ledger = schedule?.ledger
    if (ledger != null && ledger.start.isNotEmpty()) {
        Muted(stringResource(Res.string.raceplan_fuel_vest) + ": " + listing(ledger.start))
    }
    // Placed-estimate warnings: if you follow the plan you run short of these.
    ledger?.shortfalls?.forEach { s ->
        Text(
            pluralStringResource(
                Res.plurals.raceplan_fuel_short,
                s.short,
                productName(s.brand, s.name),
                wallClock(s.clock, s.day),
                s.short,
                s.beforeName ?: stringResource(Res.string.raceplan_fuel_finish),
            ),
            modifier = Modifier.padding(vertical = 2.dp),
            color = CaltetorStatus.colors.warning,
            style = MaterialTheme.typography.labelSmall,
        )
    }
    // The saved index survives recomposition and configuration changes, so initialStage only
    // matters on first composition.
    val idx = rememberSaveable { mutableIntStateOf(initialStage.coerceIn(0, stages.size - 1)) }
    // With a single stage there is nothing to choose, so no chips are shown.
    if (stages.size > 1) {
        Row(
            Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            stages.forEachIndexed { i, s ->
                FilterChip(
                    selected = i == idx.intValue,
                    onClick = { idx.intValue = i },
                    label = { Text(stageTitle(s.name, s.number, s.index, s.restDay)) },
                )
            }
        }
    }
    // Clamped again because a restored index can point past the end if the stage list has since
    // shrunk.
    val stage = stages[idx.intValue.coerceIn(0, stages.size - 1)]
    Column(
        Modifier.padding(top = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Stops and sections are paired by index. getOrNull gives the last stop a null next stop,
        // and gives null for any stop without a matching section, instead of throwing.
        stage.stops.forEachIndexed { si, stop ->
            StopCard(stop, stage.sections.getOrNull(si), stage.stops.getOrNull(si + 1))
        }
    }
    if (stage.unplaced.isNotEmpty()) {
        Text(
            stringResource(Res.string.raceplan_fuel_unplaced) + ": " + listing(stage.unplaced),
            modifier = Modifier.padding(top = 6.dp),
            color = CaltetorStatus.colors.warning,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // Comes from the schedule-wide ledger, so it stays the same whichever stage is selected.
    if (ledger != null && ledger.leftover.isNotEmpty()) {
        Muted(stringResource(Res.string.raceplan_fuel_leftover) + ": " + listing(ledger.leftover))
    }
}
