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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.WorkoutSummaryDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_self_planned
import app.caltetor.athlete.resources.plan_combined_parts
import app.caltetor.athlete.resources.plan_combined_session
import app.caltetor.athlete.resources.plan_no_upcoming
import app.caltetor.athlete.resources.plan_progress_done
import app.caltetor.athlete.resources.plan_progress_skipped
import app.caltetor.athlete.resources.plan_tss_per_week
import app.caltetor.athlete.resources.plan_unmarked_hint
import app.caltetor.athlete.resources.plan_unmarked_title
import app.caltetor.athlete.resources.plan_week_current
import app.caltetor.athlete.resources.plan_week_n
import app.caltetor.athlete.resources.plan_weekday_fri
import app.caltetor.athlete.resources.plan_weekday_mon
import app.caltetor.athlete.resources.plan_weekday_sat
import app.caltetor.athlete.resources.plan_weekday_sun
import app.caltetor.athlete.resources.plan_weekday_thu
import app.caltetor.athlete.resources.plan_weekday_tue
import app.caltetor.athlete.resources.plan_weekday_wed
import app.caltetor.athlete.resources.wdetail_marked_syncing
import app.caltetor.athlete.resources.wdetail_request_day
import app.caltetor.athlete.resources.workout_status_active
import app.caltetor.athlete.resources.workout_status_completed
import app.caltetor.athlete.resources.workout_status_injured
import app.caltetor.athlete.resources.workout_status_open
import app.caltetor.athlete.resources.workout_status_pending
import app.caltetor.athlete.resources.workout_status_sick
import app.caltetor.athlete.resources.workout_status_skipped
import app.caltetor.core.domain.DateFormats
import java.time.temporal.IsoFields
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

private val weekdays = listOf(
    Res.string.plan_weekday_mon, Res.string.plan_weekday_tue, Res.string.plan_weekday_wed, Res.string.plan_weekday_thu,
    Res.string.plan_weekday_fri, Res.string.plan_weekday_sat, Res.string.plan_weekday_sun,
)

/**
 * The Plan tab: past workouts still unmarked, then one week of the plan (Monday to Sunday) with its
 * progress and load, stepping to later weeks. [planTapped] reloads.
 */
@Composable
fun PlanScreen(
    api: AthleteApi,
    outbox: AthleteOutbox,
    planTapped: Int,
    openWorkout: (String) -> Unit,
) {
    val state = rememberLoad(planTapped) { api.upcomingWorkouts() }
    // Workouts marked on this device whose op has not synced yet.
    var queued by remember { mutableStateOf(emptySet<String>()) }
    LaunchedEffect(planTapped, state) { queued = outbox.queuedWorkoutMarks() }
    // Weeks after the current one; 0 is the week holding today.
    var week by remember { mutableStateOf(0) }
    when (state) {
        Loadable.Loading -> LoadingBox()
        is Loadable.Error -> ErrorBox(state.message, state.retry)
        is Loadable.Ready -> {
            val date = Clock.System.todayIn(TimeZone.currentSystemDefault())
            val today = date.toString()
            val (past, upcoming) = state.value.partition { it.scheduledDate < today }
            val unmarked = past.filter { it.status == "pending" && it.id !in queued }
            if (unmarked.isEmpty() && upcoming.isEmpty()) {
                EmptyBox(stringResource(Res.string.plan_no_upcoming))
                return
            }
            val monday = date.minus(DatePeriod(days = date.dayOfWeek.isoDayNumber - 1)).plus(DatePeriod(days = 7 * week))
            val c = ComposableSingletonsPlanScreensKt
            LazyColumn(Modifier.fillMaxSize()) {
                if (unmarked.isNotEmpty()) {
                    item(content = c.unmarkedHeadingItem)
                    items(unmarked, key = { it.id }) { PlanWorkoutRow(it, false, openWorkout) }
                }
                val end = monday.plus(DatePeriod(days = 13)).toString()
                item {
                    WeekSteps(
                        monday,
                        onPrevious = { week -= 1 }.takeIf { week > 0 },
                        onNext = { week += 1 }.takeIf { upcoming.any { it.scheduledDate > end } },
                    )
                }
                // Two weeks at a time: the chosen one and the next.
                for (start in listOf(monday, monday.plus(DatePeriod(days = 7)))) {
                    val days = (0..6).map { start.plus(DatePeriod(days = it)).toString() }
                    val shown = state.value.filter { it.scheduledDate in days && it !in unmarked }
                    item(key = "week $start") { WeekHeader(start, start.toString() <= today && today <= days.last(), shown) }
                    if (shown.isEmpty()) item(content = c.nothingScheduledItem)
                    days.forEachIndexed { i, day -> planDay(day, weekdays[i], workoutSlots(shown.filter { it.scheduledDate == day }), queued, openWorkout) }
                }
            }
        }
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.planDay(
    day: String,
    weekday: org.jetbrains.compose.resources.StringResource,
    slots: List<WorkoutSlot<WorkoutSummaryDto>>,
    queued: Set<String>,
    openWorkout: (String) -> Unit,
) {
    if (slots.isEmpty()) return
    item(key = day) {
        Text("${stringResource(weekday)} ${DateFormats.date(day)}", Modifier.padding(start = 16.dp, top = 12.dp), style = MaterialTheme.typography.labelLarge)
    }
    items(slots, key = { slot -> if (slot is WorkoutSlot.Group) slot.groupId else (slot as WorkoutSlot.Single).item.id }) { slot ->
        when (slot) {
            is WorkoutSlot.Single -> PlanWorkoutRow(slot.item, slot.item.id in queued, openWorkout)
            is WorkoutSlot.Group -> Column {
                Text(
                    "${stringResource(Res.string.plan_combined_session)} · " +
                        pluralStringResource(Res.plurals.plan_combined_parts, slot.parts.size, slot.parts.size),
                    Modifier.padding(start = 16.dp, top = 8.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
                slot.parts.forEach { PlanWorkoutRow(it, it.id in queued, openWorkout) }
            }
        }
    }
}

private fun weekNumber(monday: LocalDate): Int = monday.toJavaLocalDate().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)

/** Steps a week back or on; each arrow names the week it leads to. */
@Composable
private fun WeekSteps(monday: LocalDate, onPrevious: (() -> Unit)?, onNext: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        IconButton(onClick = { onPrevious?.invoke() }, enabled = onPrevious != null) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(Res.string.plan_week_n, weekNumber(monday.minus(DatePeriod(days = 7)))))
        }
        IconButton(onClick = { onNext?.invoke() }, enabled = onNext != null) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(Res.string.plan_week_n, weekNumber(monday.plus(DatePeriod(days = 7)))))
        }
    }
}

/** The week's number, whether it is the current one, and how much of it is done, left undone and planned (TSS). */
@Composable
private fun WeekHeader(monday: LocalDate, current: Boolean, workouts: List<WorkoutSummaryDto>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        SectionLabel(stringResource(Res.string.plan_week_n, weekNumber(monday)))
        if (current) Text(stringResource(Res.string.plan_week_current), style = MaterialTheme.typography.bodySmall)
        val done = workouts.count { it.status == "completed" }
        val undone = workouts.count { it.status != "completed" && it.status != "pending" && it.status != "active" && it.status != "open" }
        Text(
            "${stringResource(Res.string.plan_progress_done)}: $done · ${stringResource(Res.string.plan_progress_skipped)}: $undone",
            style = MaterialTheme.typography.bodySmall,
        )
        val tss = workouts.sumOf { it.targetTss ?: 0.0 }.toInt()
        if (tss > 0) Text(stringResource(Res.string.plan_tss_per_week, tss), style = MaterialTheme.typography.bodySmall)
    }
}

/** A day's workouts, parts of one session (same group id) together in session order. */
private fun workoutSlots(workouts: List<WorkoutSummaryDto>): List<WorkoutSlot<WorkoutSummaryDto>> =
    workouts.groupBy { it.sessionGroupId ?: it.id }.map { (group, parts) ->
        if (parts.size > 1) WorkoutSlot.Group(group, parts.sortedBy { it.sessionOrder ?: 0 }) else WorkoutSlot.Single(parts[0])
    }

@Composable
internal fun UnmarkedHeading() {
    Column(Modifier.padding(horizontal = 16.dp)) {
        SectionLabel(stringResource(Res.string.plan_unmarked_title))
        Text(stringResource(Res.string.plan_unmarked_hint), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun PlanWorkoutRow(w: WorkoutSummaryDto, queued: Boolean, openWorkout: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable { openWorkout(w.id) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(w.name ?: sportLabel(w.sportType), style = MaterialTheme.typography.titleSmall)
        Text(
            listOfNotNull(
                DateFormats.date(w.scheduledDate), sportLabel(w.sportType), workoutStatusLabel(w.status),
                stringResource(Res.string.common_self_planned).takeIf { w.kind != "assignment" },
            ).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
        )
        w.requestedDate?.let {
            Text("${stringResource(Res.string.wdetail_request_day)}: ${DateFormats.date(it)}", style = MaterialTheme.typography.bodySmall)
        }
        if (queued) Text(stringResource(Res.string.wdetail_marked_syncing), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
internal fun workoutStatusLabel(status: String): String = when (status) {
    "pending" -> stringResource(Res.string.workout_status_pending)
    "completed" -> stringResource(Res.string.workout_status_completed)
    "skipped" -> stringResource(Res.string.workout_status_skipped)
    "sick" -> stringResource(Res.string.workout_status_sick)
    "injured" -> stringResource(Res.string.workout_status_injured)
    "active" -> stringResource(Res.string.workout_status_active)
    "open" -> stringResource(Res.string.workout_status_open)
    else -> status
}
