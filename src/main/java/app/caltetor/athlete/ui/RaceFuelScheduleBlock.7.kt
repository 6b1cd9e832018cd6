package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceDayEventDto
import app.caltetor.athlete.data.RaceWaterDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_checkpoint
import app.caltetor.athlete.resources.raceplan_col_cutoff
import app.caltetor.athlete.resources.raceplan_crew
import app.caltetor.athlete.resources.raceplan_crew_hands_over
import app.caltetor.athlete.resources.raceplan_crew_notes
import app.caltetor.core.design.CaltetorStatus
import org.jetbrains.compose.resources.stringResource
import kotlin.math.abs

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
