package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceDaySectionDto
import app.caltetor.athlete.data.RaceDayStopDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_carry
import app.caltetor.athlete.resources.raceplan_dark
import org.jetbrains.compose.resources.stringResource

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
