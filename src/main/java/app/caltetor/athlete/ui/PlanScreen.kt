package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import app.caltetor.athlete.resources.plan_no_upcoming
import app.caltetor.athlete.resources.plan_unmarked_hint
import app.caltetor.athlete.resources.plan_unmarked_title
import app.caltetor.athlete.resources.wdetail_marked_syncing
import app.caltetor.athlete.resources.workout_status_completed
import app.caltetor.athlete.resources.workout_status_pending
import app.caltetor.athlete.resources.workout_status_skipped
import app.caltetor.core.domain.DateFormats
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.stringResource

/** The Plan tab: past workouts still unmarked, then what is coming up. [planTapped] reloads. */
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
    when (state) {
        Loadable.Loading -> LoadingBox()
        is Loadable.Error -> ErrorBox(state.message, state.retry)
        is Loadable.Ready -> {
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).toString()
            val (past, upcoming) = state.value.partition { it.scheduledDate < today }
            val unmarked = past.filter { it.status == "pending" && it.id !in queued }
            if (unmarked.isEmpty() && upcoming.isEmpty()) {
                EmptyBox(stringResource(Res.string.plan_no_upcoming))
                return
            }
            val c = ComposableSingletonsPlanScreensKt
            LazyColumn(Modifier.fillMaxSize()) {
                if (unmarked.isNotEmpty()) {
                    item(content = c.unmarkedHeadingItem)
                    items(unmarked, key = { it.id }) { PlanWorkoutRow(it, false, openWorkout) }
                }
                if (upcoming.isEmpty()) item(content = c.nothingScheduledItem)
                items(upcoming, key = { it.id }) { PlanWorkoutRow(it, it.id in queued, openWorkout) }
            }
        }
    }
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
            listOfNotNull(DateFormats.date(w.scheduledDate), sportLabel(w.sportType), workoutStatusLabel(w.status)).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
        )
        if (queued) Text(stringResource(Res.string.wdetail_marked_syncing), style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun workoutStatusLabel(status: String): String = when (status) {
    "pending" -> stringResource(Res.string.workout_status_pending)
    "completed" -> stringResource(Res.string.workout_status_completed)
    "skipped" -> stringResource(Res.string.workout_status_skipped)
    else -> status
}
