package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceFuelAmountsDto
import app.caltetor.athlete.data.RaceFuelEntryDto
import app.caltetor.athlete.data.RaceFuelScheduleDto
import app.caltetor.athlete.data.RaceFuelSectionDto
import app.caltetor.athlete.data.RaceFuelStopDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_fuel_carbs
import app.caltetor.athlete.resources.raceplan_fuel_finish
import app.caltetor.athlete.resources.raceplan_fuel_fluid
import app.caltetor.athlete.resources.raceplan_fuel_sodium
import app.caltetor.athlete.resources.raceplan_fuel_start
import app.caltetor.core.design.CaltetorStatus
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

@Composable
private fun Coverage(section: RaceFuelSectionDto) =
    Coverage(section.scheduled, section.need)

/** Scheduled against needed carbs, sodium and fluid, joined with " · "; each percentage is
 * colored as a warning below 80% and as a success otherwise. */
@Composable
private fun Coverage(got: RaceFuelAmountsDto?, need: RaceFuelAmountsDto?) {
    // Without a requirement there is nothing to measure coverage against, even when amounts are
    // scheduled.
    if (need == null) return
    val parts = listOfNotNull(
        coverageItem(stringResource(Res.string.raceplan_fuel_carbs), got?.carbG, need.carbG, "g"),
        coverageItem(stringResource(Res.string.raceplan_fuel_sodium), got?.sodiumMg, need.sodiumMg, "mg"),
        coverageItem(stringResource(Res.string.raceplan_fuel_fluid), got?.fluidMl, need.fluidMl, "ml"),
    )
    // Every requirement is missing or zero, so the whole line is omitted.
    if (parts.isEmpty()) return
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    val status = CaltetorStatus.colors
    Text(
        text = buildAnnotatedString {
            // The separator goes before every segment except the first, so nothing trails.
            parts.forEachIndexed { i, (text, pct) ->
                if (i > 0) withStyle(SpanStyle(color = muted)) { append(" · ") }
                withStyle(SpanStyle(color = muted)) { append(text) }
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
    // A missing or non-positive requirement drops the item rather than dividing by zero, so a
    // nutrient with nothing needed never shows a percentage.
    if (need == null || need <= 0) return null
    // An unscheduled amount counts as zero, so the item still appears, at 0%.
    val value = got ?: 0.0
    // Rounded before the threshold check, so 47.8 of 60 g gives 79.67, shown as 80% and colored as
    // success.
    val pct = (value / need * 100).roundToInt()
    return "$label ${value.roundToInt()}/${need.roundToInt()} $unit" to pct
}

@Composable
private fun Muted(text: String) = Text(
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
    // A blank name falls through to the kind or distance label.
    if (named != null && named.isNotBlank()) return named.trim()
    return when (stop.kind) {
        "start" -> stringResource(Res.string.raceplan_fuel_start)
        "finish" -> stringResource(Res.string.raceplan_fuel_finish)
        else -> raceKm(stop.distanceM)
    }
}

private fun wallClock(clock: String?, day: Int?): String {
    // No clock time renders as a dash instead of an empty cell.
    if (clock == null) return "-"
    // A day offset is appended only when positive, e.g. "06:30 +1"; day 0 or null shows the bare
    // clock.
    return if (day != null && day > 0) "$clock +$day" else clock
}

/** Brand and name together, or the name alone when there is no brand. */
fun productName(brand: String?, name: String): String =
    if (brand.isNullOrBlank()) name else "$brand $name"

/** Entries as "2× Brand Name", joined with " · ". */
private fun listing(entries: List<RaceFuelEntryDto>): String =
    entries.joinToString(" · ") { "${it.quantity ?: 0}× ${productName(it.brand, it.name)}" }

/**
 * True when the schedule has something to show -- unplaced leftovers, planned section rows,
 * or stop refills and bag items.
 */
private fun RaceFuelScheduleDto.hasContent(): Boolean = stages.any {
    // An empty stage list yields false.
    it.unplaced.isNotEmpty()
        || it.sections.any { section -> section.rows.isNotEmpty() }
        || it.stops.any { stop ->
            stop.refills.isNotEmpty() || stop.bags.any { bag -> bag.items.isNotEmpty() }
        }
}
