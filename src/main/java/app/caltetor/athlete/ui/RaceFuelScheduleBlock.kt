/*
 * Renders a race fuel plan as stacked Compose text rows. RaceFuelScheduleBlock first checks
 * hasContent, then shows the ledger's vest contents and shortfalls. It then walks each stage
 * through StageSchedule, which puts a StopRow before each SectionRows, and ends with the ledger
 * leftovers. Plain helpers such as fuelNum, raceKm, wallClock, productName and listing turn
 * numbers and entries into strings, and Coverage compares scheduled amounts against needed ones.
 * Helpers that read string resources are composable and must run inside composition; fuelNum,
 * raceKm, wallClock, productName and listing need no composition.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceFuelAmountsDto
import app.caltetor.athlete.data.RaceFuelEntryDto
import app.caltetor.athlete.data.RaceFuelScheduleDto
import app.caltetor.athlete.data.RaceFuelSectionDto
import app.caltetor.athlete.data.RaceFuelStageDto
import app.caltetor.athlete.data.RaceFuelStopDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_carry
import app.caltetor.athlete.resources.raceplan_fuel_carbs
import app.caltetor.athlete.resources.raceplan_fuel_finish
import app.caltetor.athlete.resources.raceplan_fuel_fluid
import app.caltetor.athlete.resources.raceplan_fuel_leftover
import app.caltetor.athlete.resources.raceplan_fuel_refill
import app.caltetor.athlete.resources.raceplan_fuel_schedule
import app.caltetor.athlete.resources.raceplan_fuel_short
import app.caltetor.athlete.resources.raceplan_fuel_sodium
import app.caltetor.athlete.resources.raceplan_fuel_start
import app.caltetor.athlete.resources.raceplan_fuel_unplaced
import app.caltetor.athlete.resources.raceplan_fuel_vest
import app.caltetor.athlete.resources.raceplan_rest_day
import app.caltetor.athlete.resources.raceplan_stage
import app.caltetor.core.design.CaltetorStatus
import kotlin.math.floor
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The race fuel schedule: the vest contents, any shortfalls, then each stage's stops with the
 * sections between them, then the leftovers. With more than one stage each stage gets a title.
 */
@Composable
fun RaceFuelScheduleBlock(schedule: RaceFuelScheduleDto) {
    // hasContent looks only at stages, so returning here also hides the ledger's vest, shortfall
    // and leftover lines when no stage has rows, refills, bag items or unplaced entries.
    if (!schedule.hasContent()) return

    SectionLabel(stringResource(Res.string.raceplan_fuel_schedule))

    val ledger = schedule.ledger
    if (ledger.start.isNotEmpty()) {
        Muted(stringResource(Res.string.raceplan_fuel_vest) + ": " + listing(ledger.start))
    }
    ledger.shortfalls.forEach { shortage ->
        val name = productName(shortage.brand, shortage.name)
        // wallClock gives "-" when the shortfall has no clock.
        val time = wallClock(shortage.clock, shortage.day)
        // A null beforeName means the shortfall runs until the finish, so the finish label fills
        // that slot.
        val before = shortage.beforeName ?: stringResource(Res.string.raceplan_fuel_finish)
        // The plural form is picked by shortage.short, and the format arguments go in the order
        // name, time, count, before; the resource's placeholders must use that order.
        val line = pluralStringResource(
            Res.plurals.raceplan_fuel_short,
            shortage.short,
            name,
            time,
            shortage.short,
            before,
        )
        // Shortfalls use the warning color so they stand apart from the muted ledger lines.
        Text(line, style = MaterialTheme.typography.labelSmall, color = CaltetorStatus.colors.warning, modifier = Modifier.padding(vertical = 2.dp))
    }

    // A single-stage race gets no stage heading; titles appear only from two stages up.
    val multiStage = schedule.stages.size > 1
    schedule.stages.forEach { stage ->
        if (multiStage) {
            Text(
                stageTitle(stage.name, stage.number, stage.index, stage.restDay),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        StageSchedule(stage)
    }

    if (ledger.leftover.isNotEmpty()) {
        Muted(stringResource(Res.string.raceplan_fuel_leftover) + ": " + listing(ledger.leftover))
    }
}

@Composable
private fun StageSchedule(stage: RaceFuelStageDto) {
    // Stops and sections are paired by index, so section i is drawn after stop i. With 3 stops and
    // 2 sections the order is stop0, sec0, stop1, sec1, stop2, and getOrNull keeps the last stop
    // from indexing past the end. Sections beyond the number of stops are never drawn.
    stage.stops.forEachIndexed { index, stop ->
        StopRow(stop)
        stage.sections.getOrNull(index)?.let { SectionRows(it) }
    }
    if (stage.unplaced.isNotEmpty()) {
        val line = stringResource(Res.string.raceplan_fuel_unplaced) + ": " + listing(stage.unplaced)
        // Unplaced entries take the warning color, as shortfalls do.
        Text(line, style = MaterialTheme.typography.labelSmall, color = CaltetorStatus.colors.warning, modifier = Modifier.padding(vertical = 2.dp))
    }
}

// Grams integers; mcg/mg and other fractional units keep up to two decimals
// so micro-amounts (5.5 mcg iodine) don't round to 6 mg.
internal fun fuelNum(v: Double, unit: String): String = when {
    // Grams are rounded to whole numbers, so 42.6 g shows as "43".
    unit == "g" -> v.roundToInt().toString()
    // Whole values in other units drop the decimal point, so 500.0 mg shows as "500".
    v == floor(v) -> v.toLong().toString()
    else -> {
        // Values are rounded to hundredths, so 5.555 gives 555.5, which rounds to 556 and yields
        // 5.56. A value such as 2.999 rounds to 3.0, and removeSuffix turns that into "3".
        val two = (v * 100).roundToInt() / 100.0
        two.toString().removeSuffix(".0")
    }
}

// Distance display: metres below 1000 m; km with up to one decimal below
// 10 km (unless plain), whole km otherwise.
private fun raceKm(distanceM: Int, plain: Boolean = false): String {
    if (distanceM < 1000) return "$distanceM m"
    // For 4250 m the one-decimal path gives 42.5, which rounds to 43 and yields "4.3 km". For 9960
    // m it gives 99.6, which rounds to 100 and yields "10 km" after ".0" is removed. For 12 345 m
    // the whole-km path gives "12 km".
    val decimals = if (distanceM < 10_000 && !plain) 1 else 0
    val rounded = (distanceM / 1000.0).roundToInt()
    val km = if (decimals == 0) rounded.toString()
        else ((distanceM / 100.0).roundToInt() / 10.0).toString().removeSuffix(".0")
    return "$km km"
}

@Composable
private fun bagLabel(name: String): String {
    // The text before the first '@' is kept, so "Drop bag @ 30k" becomes "Drop bag". When '@' is
    // at index 0, or the kept text trims to blank, the whole name is used instead.
    val i = name.indexOf('@')
    return (if (i > 0) name.substring(0, i).trim() else name.trim()).ifBlank { name }
}

@Composable
private fun StopRow(dto: RaceFuelStopDto) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The fixed 56dp time column keeps stop names aligned from row to row.
            Text(
                wallClock(dto.clock, dto.day), modifier = Modifier.width(56.dp),
                fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall,
            )
            Text(stopName(dto), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
            Text(
                raceKm(dto.distanceM), color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Bags without items are skipped so no label is shown with an empty listing.
        dto.bags.filter { it.items.isNotEmpty() }.forEach { b ->
            Indented("${bagLabel(b.name)}: ${listing(b.items)}")
        }
        if (dto.refills.isNotEmpty()) {
            Indented("${stringResource(Res.string.raceplan_fuel_refill)}: ${listing(dto.refills)}")
        }
    }
}

@Composable
private fun SectionRows(dto: RaceFuelSectionDto) {
    // The 16dp start padding and the 48dp time column set section rows below and inside the stop
    // rows above them.
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 2.dp)) {
        dto.rows.forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    wallClock(row.clock, row.day), modifier = Modifier.width(48.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(listing(row.items), style = MaterialTheme.typography.bodySmall)
            }
        }
        if (dto.carry.isNotEmpty()) {
            Muted("${stringResource(Res.string.raceplan_carry)}: ${listing(dto.carry)}")
        }
        // The coverage line closes each section, after its rows and carry list.
        Coverage(dto)
    }
}

/**
 * Coverage compares the section's scheduled amounts against its need.
 */
@Composable
internal fun Coverage(section: RaceFuelSectionDto) =
    Coverage(section.scheduled, section.need)

/** Scheduled against needed carbs, sodium and fluid, joined with " · "; each percentage is
 * colored as a warning below 80% and as a success otherwise. */
@Composable
internal fun Coverage(got: RaceFuelAmountsDto?, need: RaceFuelAmountsDto?) {
    // Without a need there is nothing to measure, so the line is not shown.
    if (need == null) return
    val parts = listOfNotNull(
        coverageItem(stringResource(Res.string.raceplan_fuel_carbs), got?.carbG, need.carbG, "g"),
        coverageItem(stringResource(Res.string.raceplan_fuel_sodium), got?.sodiumMg, need.sodiumMg, "mg"),
        coverageItem(stringResource(Res.string.raceplan_fuel_fluid), got?.fluidMl, need.fluidMl, "ml"),
    )
    // Every need is null or non-positive here, so no line is drawn.
    if (parts.isEmpty()) return
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    val status = CaltetorStatus.colors
    Text(
        text = buildAnnotatedString {
            // Each Pair splits into its display text and its whole-number percentage.
            parts.forEachIndexed { i, (text, pct) ->
                if (i > 0) withStyle(SpanStyle(color = muted)) { append(" · ") }
                withStyle(SpanStyle(color = muted)) { append(text) }
                // 79% is a warning and 80% is a success; for example, 48 of 60 g gives exactly
                // 80%.
                withStyle(SpanStyle(color = if (pct < 80) status.warning else status.success)) {
                    append(" ($pct%)")
                }
            }
        },
        modifier = Modifier.padding(vertical = 2.dp),
        style = MaterialTheme.typography.labelSmall,
    )
}

/** One coverage segment and its percentage, or null when there is no requirement to measure against. */
private fun coverageItem(label: String, got: Double?, need: Double?, unit: String): Pair<String, Int>? {
    // A zero or negative need would make the division meaningless, so the segment is dropped.
    if (need == null || need <= 0) return null
    // A missing scheduled amount counts as zero, which shows as 0% in the warning color rather
    // than hiding the segment. For example, got 45 against need 60 gives 75, shown as "45/60 g
    // (75%)" after the label. Percentages above 100 are not capped.
    val value = got ?: 0.0
    val pct = (value / need * 100).roundToInt()
    return "$label ${fuelNum(value, unit)}/${fuelNum(need, unit)} $unit" to pct
}

/**
 * This is the shared muted style used for ledger, carry and leftover lines: labelSmall type, the
 * onSurfaceVariant color and 2dp vertical padding.
 */
@Composable
internal fun Muted(text: String) = Text(
    text,
    modifier = Modifier.padding(vertical = 2.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.labelSmall,
)

/** A muted line indented 64dp from the start. */
@Composable
private fun Indented(text: String) = Text(
    text,
    modifier = Modifier.padding(start = 64.dp),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.labelSmall,
)

/** The stop's trimmed name if it has one; otherwise a start/finish label, or its race distance. */
@Composable
private fun stopName(stop: RaceFuelStopDto): String {
    val named = stop.name
    // A blank name falls through to the kind-based label, the same as a null name.
    if (named != null && named.isNotBlank()) return named.trim()
    return when (stop.kind) {
        "start" -> stringResource(Res.string.raceplan_fuel_start)
        "finish" -> stringResource(Res.string.raceplan_fuel_finish)
        else -> raceKm(stop.distanceM)
    }
}

internal fun wallClock(clock: String?, day: Int?): String {
    // A missing clock is shown as "-" so the time column is never empty.
    if (clock == null) return "-"
    // A positive day offset is appended, so "06:30" on day 1 becomes "06:30 +1". A null or zero
    // day shows the clock alone.
    return if (day != null && day > 0) "$clock +$day" else clock
}

/** Brand and name together, or the name alone when there is no brand. */
fun productName(brand: String?, name: String): String =
    if (brand.isNullOrBlank()) name else "$brand $name"

/** Entries as "2× Brand Name", joined with " · ". */
internal fun listing(entries: List<RaceFuelEntryDto>): String =
    entries.joinToString(" · ") { "${it.quantity ?: 0}× ${productName(it.brand, it.name)}" }

/**
 * True when the schedule has something to show -- unplaced leftovers, planned section rows,
 * or stop refills and bag items.
 */
private fun RaceFuelScheduleDto.hasContent(): Boolean = stages.any {
    // Ledger content is not checked here; only stage content counts.
    it.unplaced.isNotEmpty()
        || it.sections.any { section -> section.rows.isNotEmpty() }
        || it.stops.any { stop ->
            stop.refills.isNotEmpty() || stop.bags.any { bag -> bag.items.isNotEmpty() }
        }
}

/** A stage's title: its name, else its number (or position), marked when it is a rest day. */
@Composable
internal fun stageTitle(name: String?, number: Int?, index: Int, restDay: Boolean): String {
    // A blank or null name is replaced by the numbered stage label. When number is null, the
    // zero-based index plus one is used, so index 2 gives stage 3.
    val title = name?.takeIf { it.isNotBlank() }?.trim() ?: stringResource(Res.string.raceplan_stage, number ?: (index + 1))
    // A rest day adds " · " and the rest-day label after the title.
    return if (restDay) title + " \u00b7 " + stringResource(Res.string.raceplan_rest_day) else title
}
