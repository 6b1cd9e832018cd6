/*
 * Shows one month of calendar entries from AthleteApi, grouped under a heading per date. The
 * selected month is saved state, and the arrows above the list step it back or forward. The month
 * is passed to rememberLoad as its key and to api.calendar. When the result is ready, workouts and
 * activities are merged by date, and each entry becomes a clickable CalendarLine. Taps go to
 * onOpenWorkout or onOpenActivity with the entry's id.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.calendar_activity
import app.caltetor.athlete.resources.calendar_empty
import app.caltetor.athlete.resources.calendar_planned
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.jetbrains.compose.resources.stringResource

/** A month of planned workouts and done activities, day by day; tapping one opens it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarScreen(
    api: AthleteApi,
    onBack: () -> Unit,
    onOpenWorkout: (String) -> Unit = {},
    onOpenActivity: (String) -> Unit = {},
) {
    // The month is kept as its ISO string, such as "2024-01", so rememberSaveable can save it;
    // every use parses it back with YearMonth.parse. For example, stepping back from "2024-01"
    // gives "2023-12".
    var month by rememberSaveable { mutableStateOf(YearMonth.now().toString()) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = calendarScreenTitle,
                navigationIcon = { IconButton(onClick = onBack, content = calendarScreenBackIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { month = YearMonth.parse(month).minusMonths(1).toString() }, content = calendarPrevMonthIcon)
                // "LLLL" gives the standalone full month name in the device locale, so an English
                // locale shows something like "January 2024".
                Text(YearMonth.parse(month).format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = { month = YearMonth.parse(month).plusMonths(1).toString() }, content = calendarNextMonthIcon)
            }
            when (val s = rememberLoad(month) { api.calendar(month) }) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> {
                    // The day list is the union of the workout and activity dates, with duplicates
                    // removed and sorted in the date type's natural order. Each day then filters
                    // both lists again. Entries whose date is null are dropped from the list.
                    // Example: workouts on D1 and D2 plus an activity on D2 give two days, and D2
                    // holds one of each.
                    val days = (s.value.workouts.mapNotNull { it.date } + s.value.activities.mapNotNull { it.date }).distinct().sorted()
                        .map { day -> DayEntries(day, s.value.workouts.filter { it.date == day }, s.value.activities.filter { it.date == day }) }
                    // The empty message shows whenever no entry has a date, even if undated
                    // entries came back.
                    if (days.isEmpty()) EmptyBox(stringResource(Res.string.calendar_empty))
                    else LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Each item is keyed by its day's date, and distinct() above keeps those
                        // keys unique.
                        items(days.size, IndexedItemKey({ (it as DayEntries).date }, days), IndexedItemContentType(NullItemKey, days)) { i ->
                            val day = days[i]
                            Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                                Text(DateFormats.date(day.date), style = MaterialTheme.typography.labelLarge)
                                // Within a day, planned workouts are listed before activities.
                                // listOfNotNull drops missing pieces, and a missing name falls
                                // back to the sport label.
                                day.workouts.forEach { w ->
                                    CalendarLine(
                                        stringResource(Res.string.calendar_planned),
                                        listOfNotNull(w.name ?: sportLabel(w.sportType), w.plannedDuration?.let { Formats.duration(it) }, w.status?.let { workoutStatusLabel(it) }),
                                    ) { onOpenWorkout(w.id) }
                                }
                                // The activity duration goes through toInt before formatting,
                                // unlike plannedDuration, which is passed as is.
                                day.activities.forEach { a ->
                                    CalendarLine(
                                        stringResource(Res.string.calendar_activity),
                                        listOfNotNull(a.name ?: sportLabel(a.sportType), a.duration?.let { Formats.duration(it.toInt()) }, a.distance?.let { Formats.distance(it) }),
                                    ) { onOpenActivity(a.id) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one calendar entry as a small muted kind label followed by its parts joined with " · ".
 * clickable comes before padding, so the vertical padding is part of the tap area.
 */
@Composable
private fun CalendarLine(kind: String, parts: List<String>, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(kind, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(parts.joinToString(" · "), style = MaterialTheme.typography.bodyMedium)
    }
}
