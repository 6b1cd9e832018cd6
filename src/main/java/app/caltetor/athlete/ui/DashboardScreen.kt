package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.ReadinessDto
import app.caltetor.athlete.data.WorkoutSummaryDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.dashboard_no_sessions
import app.caltetor.athlete.resources.dashboard_not_enough_data
import app.caltetor.athlete.resources.dashboard_open_plan_week
import app.caltetor.athlete.resources.dashboard_readiness
import app.caltetor.athlete.resources.dashboard_sessions
import app.caltetor.athlete.resources.hrv_today_card
import app.caltetor.athlete.resources.hrv_today_card_sub
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/** Read-cache keys the home-screen widget reads. */
internal const val READINESS_CACHE_KEY = "readiness"
internal const val TODAY_WORKOUTS_CACHE_KEY = "today_workouts_v2"

/** The Today tab: readiness, today's sessions, the morning-HRV card and a way into the plan. */
@Composable
fun DashboardScreen(
    api: AthleteApi,
    outbox: AthleteOutbox,
    refresh: Int,
    onClubPicked: (String) -> Unit,
    onHrvSeen: () -> Unit,
    morningHrv: (() -> Unit)?,
    openWorkout: (String) -> Unit,
    onHrvDetail: () -> Unit,
    onOpenPlan: () -> Unit,
) {
    val readiness = rememberCachedLoad(READINESS_CACHE_KEY, ReadinessDto.serializer(), refresh) { api.readiness() }
    val workouts = rememberCachedLoad(TODAY_WORKOUTS_CACHE_KEY, ListSerializer(WorkoutSummaryDto.serializer()), refresh) {
        api.upcomingWorkouts()
    }
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).toString()
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionLabel(stringResource(Res.string.dashboard_readiness))
        when (val r = readiness.state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(r.message, r.retry)
            is Loadable.Ready -> Card(Modifier.fillMaxWidth().clickable(onClick = onHrvDetail)) {
                Column(Modifier.padding(16.dp)) {
                    val score = r.value.score
                    if (score == null) {
                        Text(stringResource(Res.string.dashboard_not_enough_data))
                    } else {
                        Text("$score", style = MaterialTheme.typography.headlineMedium, color = readinessBandColor(r.value.band))
                        Text(readinessLabel(score))
                    }
                }
            }
        }
        morningHrv?.let { open ->
            Card(Modifier.fillMaxWidth().clickable { onHrvSeen(); open() }) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(Res.string.hrv_today_card), style = MaterialTheme.typography.titleSmall)
                    Text(stringResource(Res.string.hrv_today_card_sub), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        SectionLabel(stringResource(Res.string.dashboard_sessions))
        when (val w = workouts.state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(w.message, w.retry)
            is Loadable.Ready -> {
                w.staleError?.let { StaleBanner(it) }
                val todays = w.value.filter { it.scheduledDate == today }
                if (todays.isEmpty()) Text(stringResource(Res.string.dashboard_no_sessions))
                todays.forEach { s ->
                    Card(Modifier.fillMaxWidth().clickable { openWorkout(s.id) }) {
                        Column(Modifier.padding(16.dp)) {
                            Text(s.name ?: sportLabel(s.sportType), style = MaterialTheme.typography.titleSmall)
                            Text(listOfNotNull(sportLabel(s.sportType), s.startTime).joinToString(" · "))
                        }
                    }
                }
            }
        }
        ConditionsSection(api)
        TextButton(onClick = onOpenPlan) { Text(stringResource(Res.string.dashboard_open_plan_week)) }
    }
}
