package app.caltetor.athlete.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceDaySectionDto
import app.caltetor.athlete.data.RaceDayStopDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_crew
import app.caltetor.athlete.resources.raceplan_crew_notes
import app.caltetor.athlete.resources.raceplan_details_hide
import app.caltetor.athlete.resources.raceplan_details_show
import app.caltetor.athlete.resources.raceplan_drop_bag
import app.caltetor.athlete.resources.raceplan_eat_until
import app.caltetor.athlete.resources.raceplan_fuel_leaving_with
import app.caltetor.athlete.resources.raceplan_fuel_refill
import app.caltetor.athlete.resources.raceplan_handover
import org.jetbrains.compose.resources.stringResource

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
            cutoffClock = stop.cutoffClock,
            cutoffDay = stop.cutoffDay,
            timeInHand = stop.timeInHand,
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
