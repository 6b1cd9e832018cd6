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
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CalendarActivityDto
import app.caltetor.athlete.data.CalendarData
import app.caltetor.athlete.data.CalendarWorkoutDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.calendar_activity
import app.caltetor.athlete.resources.calendar_empty
import app.caltetor.athlete.resources.calendar_planned
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.stringResource

/**
 * Workouts and activities for one date are kept in separate lists.
 */
private data class DayEntries(
    val date: String,
    val workouts: List<CalendarWorkoutDto>,
    val activities: List<CalendarActivityDto>,
)

/** The month's activities and planned workouts, day by day, with previous/next month. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarScreen(
    api: AthleteApi,
    onBack: () -> Unit,
    onOpenActivity: (String) -> Unit,
    onOpenWorkout: (String) -> Unit,
) {
    var month by remember { mutableStateOf(Clock.System.todayIn(TimeZone.currentSystemDefault()).toString().take(7)) }
    val state = rememberLoad(month) { api.calendar(month) }
    Scaffold(topBar = {
        TopAppBar(title = calendarScreenTitle, navigationIcon = { IconButton(onClick = onBack, content = calendarScreenBackIcon) })
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { month = shiftMonth(month, -1) }, content = calendarPrevMonthIcon)
                Text(monthLabel(month), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = { month = shiftMonth(month, 1) }, content = calendarNextMonthIcon)
            }
            when (state) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(state.message, state.retry)
                is Loadable.Ready -> {
                    val days = dayEntries(state.value)
                    if (days.isEmpty()) {
                        Text(stringResource(Res.string.calendar_empty), Modifier.padding(16.dp))
                    } else {
                        LazyColumn(
                            Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            items(days, key = { it.date }) { day -> DayCard(day, onOpenActivity, onOpenWorkout) }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DayCard(day: DayEntries, onOpenActivity: (String) -> Unit, onOpenWorkout: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(DateFormats.date(day.date), style = MaterialTheme.typography.titleSmall)
        day.workouts.forEach { w ->
            Text(
                listOfNotNull(stringResource(Res.string.calendar_planned), w.name ?: sportLabel(w.sportType), w.plannedDuration?.let { Formats.duration(it) })
                    .joinToString(" · "),
                Modifier.fillMaxWidth().clickable { onOpenWorkout(w.id) }.padding(vertical = 4.dp),
            )
        }
        day.activities.forEach { a ->
            Text(
                listOfNotNull(
                    stringResource(Res.string.calendar_activity),
                    a.name ?: activitySportLabel(a.sportType.orEmpty(), a.subtype),
                    a.distance?.let { Formats.distance(it) },
                    a.duration?.let { Formats.duration(it) },
                ).joinToString(" · "),
                Modifier.fillMaxWidth().clickable { onOpenActivity(a.id) }.padding(vertical = 4.dp),
            )
        }
    }
}

private fun dayEntries(calendar: CalendarData): List<DayEntries> {
    val workouts = calendar.workouts.filter { it.date != null }.groupBy { it.date!! }
    val activities = calendar.activities.filter { it.date != null }.groupBy { it.date!! }
    return (workouts.keys + activities.keys).sorted().map { DayEntries(it, workouts[it].orEmpty(), activities[it].orEmpty()) }
}

private fun shiftMonth(month: String, by: Int): String =
    LocalDate.parse("$month-01").plus(DatePeriod(months = by)).toString().take(7)

private fun monthLabel(month: String): String =
    java.time.YearMonth.parse(month).format(java.time.format.DateTimeFormatter.ofPattern("LLLL yyyy", java.util.Locale.getDefault()))
