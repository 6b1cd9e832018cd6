package app.caltetor.athlete.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceDayBagDto
import app.caltetor.athlete.data.RaceDayEventDto
import app.caltetor.athlete.data.RaceDaySectionDto
import app.caltetor.athlete.data.RaceDayStageDto
import app.caltetor.athlete.data.RaceDayStopDto
import app.caltetor.athlete.data.RaceFuelEntryDto
import app.caltetor.athlete.data.RaceFuelScheduleDto
import app.caltetor.athlete.data.RaceWaterDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_bag_uncollected
import app.caltetor.athlete.resources.raceplan_carry
import app.caltetor.athlete.resources.raceplan_checkpoint
import app.caltetor.athlete.resources.raceplan_col_cutoff
import app.caltetor.athlete.resources.raceplan_crew
import app.caltetor.athlete.resources.raceplan_crew_hands_over
import app.caltetor.athlete.resources.raceplan_crew_notes
import app.caltetor.athlete.resources.raceplan_dark
import app.caltetor.athlete.resources.raceplan_details_hide
import app.caltetor.athlete.resources.raceplan_details_show
import app.caltetor.athlete.resources.raceplan_drop_bag
import app.caltetor.athlete.resources.raceplan_eat_until
import app.caltetor.athlete.resources.raceplan_fuel_aid_station
import app.caltetor.athlete.resources.raceplan_fuel_finish
import app.caltetor.athlete.resources.raceplan_fuel_in_bottle
import app.caltetor.athlete.resources.raceplan_fuel_leaving_with
import app.caltetor.athlete.resources.raceplan_fuel_leftover
import app.caltetor.athlete.resources.raceplan_fuel_plain_water
import app.caltetor.athlete.resources.raceplan_fuel_refill
import app.caltetor.athlete.resources.raceplan_fuel_reserve
import app.caltetor.athlete.resources.raceplan_fuel_reserve_short
import app.caltetor.athlete.resources.raceplan_fuel_short
import app.caltetor.athlete.resources.raceplan_fuel_start
import app.caltetor.athlete.resources.raceplan_fuel_unplaced
import app.caltetor.athlete.resources.raceplan_fuel_vest
import app.caltetor.athlete.resources.raceplan_fuel_water_ml
import app.caltetor.athlete.resources.raceplan_handover
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.Formats
import kotlin.math.abs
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

/**
 * Card for one stop: wall-clock arrival, name, distance and the fluid carried
 * out, the cutoff line, crew, refill and drop-bag lines. When a section follows
 * the stop, its eat-until line and events are shown, plus a toggle for the full
 * section details.
 */
@Composable
private fun StopCard(
    stop: RaceDayStopDto,
    section: RaceDaySectionDto?,
    next: RaceDayStopDto?,
) {
    // Details toggle, saved per stop key.
    var detailsShown by rememberSaveable(stop.key) { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth()
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(wallClock(stop.clock, stop.day), fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium)
            Text(dayStopName(stop), fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium)
            // The weight takes the remaining row width, pushing the fluid text to the right edge.
            Text(raceKm(stop.distanceM), style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.weight(1f))
            // Zero or negative fluid is omitted rather than shown as a leaving amount.
            if (stop.fluidMl > 0) {
                Text(
                    stringResource(Res.string.raceplan_fuel_leaving_with, litres(stop.fluidMl)),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        CutoffLine(
            stop.cutoffClock,
            stop.cutoffDay,
            stop.timeInHand,
            0.dp,
        )

        // buildList is inline, so the composable stringResource calls inside it are allowed. Blank
        // or missing handover and crew notes add no line.
        val crewLines = buildList {
            if (stop.crew.isNotEmpty()) add(stop.crew.joinToString(", "))
            stop.handover?.takeIf(String::isNotBlank)
                ?.let { add("${stringResource(Res.string.raceplan_handover)}: $it") }
            stop.crewNotes?.takeIf(String::isNotBlank)
                ?.let { add("${stringResource(Res.string.raceplan_crew_notes)}: $it") }
        }
        Labelled(
            stringResource(Res.string.raceplan_crew),
            crewLines,
        )
        Labelled(
            stringResource(Res.string.raceplan_fuel_refill),
            refillLines(stop),
        )
        Labelled(
            stringResource(Res.string.raceplan_drop_bag),
            stop.bags.mapNotNull { bag ->
                val contents = (bag.kit + listOfNotNull(listing(bag.items)
                    .takeIf(String::isNotEmpty))).joinToString(" · ").takeIf(String::isNotEmpty)
                // A bag with no kit and an empty item listing has null contents and is dropped
                // from the list entirely.
                contents?.let { "${bag.name}: $it" }
            },
        )

        // Section after this stop: eat-until line and its events, then a toggle
        // for the full section details.
        section?.let { nutrition ->
            if (nutrition.events.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // With no following stop, the eat-until text gets an empty name instead of
                    // failing.
                    LabelText(stringResource(Res.string.raceplan_eat_until, next?.let { dayStopName(it) } ?: ""))
                    for (event in nutrition.events) {
                        DayEvent(event)
                    }
                }
            }
            // The toggle appears whenever a section follows, even when it has no events to list.
            TextButton(
                onClick = { detailsShown = !detailsShown },
                contentPadding = PaddingValues(horizontal = 0.dp),
            ) {
                Text(
                    stringResource(
                        if (detailsShown) Res.string.raceplan_details_hide
                        else Res.string.raceplan_details_show
                    ),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // Details are composed only while shown; the flag survives recreation because it is
            // saved under stop.key, and a different stop key starts hidden.
            if (detailsShown) {
                DaySectionDetails(nutrition)
            }
        }
    }
}

// One line per refill or bottle at a stop, ordered by bottle; water without a bottle comes last.
@Composable
private fun refillLines(stop: RaceDayStopDto): List<String> {
    val rows = mutableListOf<Pair<String?, String>>()
    stop.refills.forEach { refill -> rows += refill.bottle to fuelLine(listOf(refill)) }
    stop.water.filter { it.bottle != null }
        .forEach { bottle -> rows += bottle.bottle to fuelLine(emptyList(), listOf(bottle)) }
    val unassigned = stop.water.filter { it.bottle == null }
    // All water without a bottle is merged into one line, not one line per item.
    if (unassigned.isNotEmpty()) rows += null to fuelLine(emptyList(), unassigned)
    // Bottle keys sort with nulls last, and the sort is stable, so a refill stays ahead of water
    // sharing its bottle.
    return rows.sortedWith(compareBy(nullsLast()) { it.first }).map { it.second }
}

@Composable
private fun Labelled(label: String, lines: List<String>) {
    // With no lines, the label is not drawn either.
    if (lines.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        LabelText(label)
        lines.forEach { line -> Text(line, style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
private fun LabelText(text: String) {
    Text(
        text, style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun DaySectionDetails(section: RaceDaySectionDto) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // All legs share one line, separated by three spaces; pace is added only when the leg has
        // one.
        val legs = section.legs.joinToString("   ") { leg ->
            "${raceKm(leg.fromM, false)}–${raceKm(leg.toM)} · ${hMin(leg.targetSeconds)}" +
                (leg.paceSPerKm?.let { " · ${minSec(it)}/km" } ?: "")
        }
        val prefix = if (section.dark)
            stringResource(Res.string.raceplan_dark) + " · " else ""
        // The muted line is skipped only when there are no legs and the section is not dark.
        if (legs.isNotEmpty() || prefix.isNotEmpty()) Muted(prefix + legs)
        if (section.carry.isNotEmpty()) {
            Muted(stringResource(Res.string.raceplan_carry) + ": " + listing(section.carry))
        }
        Coverage(section.scheduled, section.need)
    }
}

// ── day-based fueling: one stop = one entry ──

@Composable
private fun DayEvent(dto: RaceDayEventDto) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        Text(
            wallClock(dto.clock, dto.day),
            Modifier.width(52.dp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Only the exact type "checkpoint" gets this block; every other type is drawn as a fueling
        // stop.
        if (dto.type == "checkpoint") {
            Column {
                // crew names are appended to the header line
                val crew = dto.crew.takeIf { it.isNotEmpty() }
                    ?.let { " \u00b7 ${stringResource(Res.string.raceplan_crew)}: ${it.joinToString(", ")}" }.orEmpty()
                // A missing name falls back to the generic checkpoint label, and a missing
                // distance is shown as 0.
                Text(
                    "${dto.name ?: stringResource(Res.string.raceplan_checkpoint)} \u00b7 " +
                        "${raceKm(dto.distanceM ?: 0)}$crew",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                )
                // No extra indent is needed, since this column already sits beside the clock.
                CutoffLine(dto.cutoffClock, dto.cutoffDay, dto.timeInHand, 0.dp)
                // Blank handover and notes are dropped. Handover always prints before notes.
                listOfNotNull(
                    dto.handover?.takeIf { it.isNotBlank() }
                        ?.let { "${stringResource(Res.string.raceplan_crew_hands_over)}: $it" },
                    dto.crewNotes?.takeIf { it.isNotBlank() }
                        ?.let { "${stringResource(Res.string.raceplan_crew_notes)}: $it" },
                ).forEach { Muted(it) }
            }
        } else {
            // a fueling stop: its items plus any water
            val water = if (dto.waterMl > 0)
                // Water is shown only when positive; zero or negative amounts add no entry.
                listOf(RaceWaterDto(dto.waterMl)) else emptyList()
            Text(fuelLine(dto.items, water), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Cutoff clock followed by the time in hand, in the danger color when behind
 *  and the success color when ahead. Nothing is shown without a cutoff clock. */
@Composable
private fun CutoffLine(clock: String?, day: Int?, inHand: Int?, indent: Dp) {
    if (clock == null) return
    val s = CaltetorStatus.colors
    Text(
        buildAnnotatedString {
            append("${stringResource(Res.string.raceplan_col_cutoff)} ${wallClock(clock, day)}")
            if (inHand != null) {
                val th = inHand
                // Zero time in hand counts as on time: only a negative value switches to the
                // danger color and the minus sign.
                withStyle(SpanStyle(color = if (th < 0) s.danger else s.success, fontWeight = FontWeight.Medium)) {
                    // A true minus sign (U+2212) is used rather than a hyphen, and hMin gets the
                    // magnitude, so -75 becomes "−" followed by hMin(75).
                    append(" ${if (th < 0) "\u2212" else "+"}${hMin(abs(th))}")
                }
            }
        },
        modifier = Modifier.padding(start = indent),
        style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Il carburante di un tratto: “2× Gel X · Gatorade in borraccia ·
 * Acqua naturale in borraccia”. L'acqua pianificata in borraccia
 * compare come istruzione esplicita — l'atleta non deve ricordarselo.
 */
@Composable
fun fuelLine(
    entries: List<RaceFuelEntryDto>,
    water: List<RaceWaterDto> = emptyList(),
): String {
    val parts = buildList {
        entries.forEach {
            // A missing quantity prints as 0×.
            val what = "${it.quantity ?: 0}× ${productName(it.brand, it.name)}"
            val withStation = if (it.fromAidStation) stringResource(Res.string.raceplan_fuel_aid_station, what) else what
            // The bottle text wraps the aid-station text, never the other way round.
            add(it.bottle?.let { b -> stringResource(Res.string.raceplan_fuel_in_bottle, b, withStation) } ?: withStation)
        }
        val water0 = stringResource(Res.string.raceplan_fuel_plain_water)
        // Each bottled water gets its own instruction line, so the athlete sees which bottle holds
        // plain water.
        water.forEach { w ->
            w.bottle?.let { add(stringResource(Res.string.raceplan_fuel_in_bottle, it, water0)) }
        }
        // Only water without a bottle is summed into one line; a total of zero adds nothing.
        val oz = water.filter { it.bottle == null }.sumOf { it.ml }
        if (oz > 0) add(stringResource(Res.string.raceplan_fuel_water_ml, oz))
    }
    return parts.joinToString(" · ")
}

private fun litres(ml: Int): String =
    if (ml < 1000) "$ml ml" else "${Formats.trimmed(ml / 1000.0, 3)} l"

/** Il nome di un punto del piano di gara; senza nome, per tipo. */
@Composable
private fun dayStopName(stop: RaceDayStopDto): String =
    stop.name?.takeIf { it.isNotBlank() }?.trim()
        ?: when (stop.kind) {
            "start" -> stringResource(Res.string.raceplan_fuel_start)
            "finish" -> stringResource(Res.string.raceplan_fuel_finish)
            else -> raceKm(stop.distanceM)
        }

/** Un'etichetta è un bag solo se lo dice; altrimenti le si premette la dicitura del drop bag. */
@Composable
private fun bagLabel(label: String): String =
    if (label.contains("bag", ignoreCase = true)) label
    else stringResource(Res.string.raceplan_drop_bag) + " " + label

/**
 * Chilometraggio di gara da mostrare, a due decimali.
 */
private fun raceKm(metres: Int, unit: Boolean = true): String {
    // Rounds half up to whole tens of metres, so 12345 m becomes 1235 and prints as 12.35 km,
    // while 12344 m prints as 12.34 km.
    val deci = (metres + 5) / 10 // decine di metro, arrotondate
    val num = Formats.decimal(deci / 100.0, 2)
    return if (unit) "$num km" else num
}

private fun hMin(total: Int?): String {
    if (total == null) return "-"
    // Leftover seconds are dropped, so 3725 s shows as 1:02.
    val m = total / 60
    return "${m / 60}:${(m % 60).toString().padStart(2, '0')}"
}

/**
 * For example, 125 s shows as 2:05.
 */
private fun minSec(total: Int): String = "${total / 60}:${(total % 60).toString().padStart(2, '0')}"
