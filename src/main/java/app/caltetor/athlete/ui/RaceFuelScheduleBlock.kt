package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceFuelScheduleDto
import app.caltetor.athlete.data.RaceFuelSectionDto
import app.caltetor.athlete.data.RaceFuelStageDto
import app.caltetor.athlete.data.RaceFuelStopDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_fuel_finish
import app.caltetor.athlete.resources.raceplan_fuel_leftover
import app.caltetor.athlete.resources.raceplan_fuel_schedule
import app.caltetor.athlete.resources.raceplan_fuel_section
import app.caltetor.athlete.resources.raceplan_fuel_short
import app.caltetor.athlete.resources.raceplan_fuel_stop
import app.caltetor.athlete.resources.raceplan_fuel_unplaced
import app.caltetor.athlete.resources.raceplan_fuel_vest
import app.caltetor.core.design.CaltetorStatus
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The race fuel schedule: the vest contents, any shortfalls, then each stage's stops with the
 * sections between them, then the leftovers. With more than one stage each stage gets a title.
 */
@Composable
fun RaceFuelScheduleBlock(schedule: RaceFuelScheduleDto) {
    // An empty schedule renders nothing, not even the section label.
    if (!schedule.hasContent()) return

    SectionLabel(stringResource(Res.string.raceplan_fuel_schedule))

    val ledger = schedule.ledger
    if (ledger.start.isNotEmpty()) {
        Muted(stringResource(Res.string.raceplan_fuel_vest) + ": " + listing(ledger.start))
    }
    ledger.shortfalls.forEach { shortage ->
        val name = productName(shortage.brand, shortage.name)
        val time = wallClock(shortage.clock, shortage.day)
        // A null beforeName means the shortfall falls before the finish.
        val before = shortage.beforeName ?: stringResource(Res.string.raceplan_fuel_finish)
        // The count picks the plural form and is also passed as a format argument. The arguments
        // go in the order name, time, count, place.
        val line = pluralStringResource(
            Res.plurals.raceplan_fuel_short,
            shortage.short,
            name,
            time,
            shortage.short,
            before,
        )
        Text(line, style = MaterialTheme.typography.labelSmall, color = CaltetorStatus.colors.warning, modifier = Modifier.padding(vertical = 2.dp))
    }

    // Stage titles only help tell stages apart, so a single stage goes untitled.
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
    stage.stops.forEachIndexed { index, stop ->
        StopRow(stop)
        // Section i follows stop i, so sections line up with stops by index. A stop without a
        // matching section, such as a trailing finish, shows no section rows.
        stage.sections.getOrNull(index)?.let { SectionRows(it) }
    }
    if (stage.unplaced.isNotEmpty()) {
        val line = stringResource(Res.string.raceplan_fuel_unplaced) + ": " + listing(stage.unplaced)
        Text(line, style = MaterialTheme.typography.labelSmall, color = CaltetorStatus.colors.warning, modifier = Modifier.padding(vertical = 2.dp))
    }
}

@Composable
private fun StopRow(stop: RaceFuelStopDto) {
    val label = if (stop.isFinish) {
        stringResource(Res.string.raceplan_fuel_finish)
    } else {
        stringResource(Res.string.raceplan_fuel_stop, stop.number, stop.beforeName)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            label,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = if (stop.isFinish) CaltetorStatus.colors.ok else MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        Text("km ${stop.km} \u00b7 ${formatDuration(stop.timeSeconds)}", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** One muted row per entry; sections other than the vest put their header on the first row. */
@Composable
private fun SectionRows(section: RaceFuelSectionDto) {
    // The vest section has no header. Other sections put their header on the first row only, and a
    // section with no entries renders nothing.
    val header = if (section.vest) null else stringResource(Res.string.raceplan_fuel_section, section.number)
    section.entries.forEachIndexed { i, entry ->
        val line = "${productName(entry.brand, entry.name)} ${entry.quantity}"
        Muted(if (i == 0 && header != null) "$header: $line" else line)
    }
}
