/*
 * Builds the Today tab from three loads: readiness and the upcoming workouts through cached loads
 * stored under the keys below, and today's check-in state through a plain load, each given the
 * same refresh value. Today's and tomorrow's dates are taken in the device's time zone as
 * year-month-day strings and compared with each workout's scheduledDate. That comparison picks the
 * sessions listed for each day and the rest-day, all-done or nothing-more line above them. Each
 * load's Loading, Error and Ready states get their own branch, and every tap is handed out through
 * a callback parameter.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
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
import app.caltetor.athlete.resources.common_stale
import app.caltetor.athlete.resources.dashboard_all_done
import app.caltetor.athlete.resources.dashboard_check_in
import app.caltetor.athlete.resources.dashboard_checkin_done
import app.caltetor.athlete.resources.dashboard_checkin_prompt
import app.caltetor.athlete.resources.dashboard_checkin_question
import app.caltetor.athlete.resources.dashboard_checking
import app.caltetor.athlete.resources.dashboard_no_sessions
import app.caltetor.athlete.resources.dashboard_nothing_more
import app.caltetor.athlete.resources.dashboard_rest_day
import app.caltetor.athlete.resources.dashboard_tomorrow
import app.caltetor.athlete.resources.dashboard_tomorrow_nothing_more
import app.caltetor.athlete.resources.dashboard_tomorrow_rest
import app.caltetor.athlete.resources.deckel_title
import app.caltetor.athlete.resources.dashboard_not_enough_data
import app.caltetor.athlete.resources.dashboard_open_plan_week
import app.caltetor.athlete.resources.dashboard_readiness
import app.caltetor.athlete.resources.dashboard_sessions
import app.caltetor.athlete.resources.hrv_today_card
import app.caltetor.athlete.resources.hrv_today_card_sub
import app.caltetor.proto.v1.stwrd.OrganizationAccess
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.serialization.builtins.ListSerializer
import org.jetbrains.compose.resources.stringResource

/** Read-cache keys the home-screen widget reads. */
internal const val READINESS_CACHE_KEY = "readiness"
/**
 * The value under this key is the whole upcomingWorkouts reply serialized as a list of
 * WorkoutSummaryDto, so a reader gets every upcoming day, not just today's.
 */
internal const val TODAY_WORKOUTS_CACHE_KEY = "today_workouts_v2"

/**
 * The Today tab: readiness, the day's check-in, today's and tomorrow's sessions, the morning-HRV card,
 * the clubs with a bar tab ([clubs], each opening its tab through [onClubPicked]) and a way into the plan.
 */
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
    clubs: Collection<OrganizationAccess>? = null,
    onCheckin: () -> Unit = {},
) {
    // Readiness and workouts go through rememberCachedLoad with a key and serializer, while the
    // check-in below uses rememberLoad without them; all three are matched below as Loading, Error
    // or Ready.
    val readiness = rememberCachedLoad(READINESS_CACHE_KEY, ReadinessDto.serializer(), refresh) { api.readiness() }
    val workouts = rememberCachedLoad(TODAY_WORKOUTS_CACHE_KEY, ListSerializer(WorkoutSummaryDto.serializer()), refresh) {
        api.upcomingWorkouts()
    }
    // The date is read on every composition in the system default zone, so the day boundary
    // follows the device's clock and time zone.
    val date = Clock.System.todayIn(TimeZone.currentSystemDefault())
    // LocalDate.toString gives zero-padded year-month-day, so plain string comparison follows date
    // order, which the later and after checks rely on.
    val today = date.toString()
    // Adding one day with DatePeriod rolls over month and year ends.
    val tomorrow = date.plus(DatePeriod(days = 1)).toString()
    // Checked in when today's check-in waits in the outbox or the server holds it.
    val checkedIn = rememberLoad(refresh) { outbox.hasPendingWellness(today) || api.wellness(today)?.checkedIn == true }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionLabel(stringResource(Res.string.dashboard_readiness))
        // Only the Ready branch is a card that opens the HRV detail on tap; the loading and error
        // boxes take no tap.
        when (val r = readiness.state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(r.message, r.retry)
            is Loadable.Ready -> Card(Modifier.fillMaxWidth().clickable(onClick = onHrvDetail)) {
                Column(Modifier.padding(16.dp)) {
                    val score = r.value.score
                    // A null score means too little data, so no number or colour is shown;
                    // otherwise the number is coloured by the reply's band and labelled from the
                    // score itself.
                    if (score == null) {
                        Text(stringResource(Res.string.dashboard_not_enough_data))
                    } else {
                        Text("$score", style = MaterialTheme.typography.headlineMedium, color = readinessBandColor(r.value.band))
                        Text(readinessLabel(score))
                    }
                }
            }
        }
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                when (val c = checkedIn) {
                    is Loadable.Ready -> if (c.value) {
                        Text(stringResource(Res.string.dashboard_checkin_done), style = MaterialTheme.typography.titleSmall)
                    } else {
                        Text(stringResource(Res.string.dashboard_checkin_question), style = MaterialTheme.typography.titleSmall)
                        Text(stringResource(Res.string.dashboard_checkin_prompt), style = MaterialTheme.typography.bodySmall)
                        Button(onClick = onCheckin) { Text(stringResource(Res.string.dashboard_check_in)) }
                    }
                    // Unknown (offline) still lets the athlete check in; the outbox queues it.
                    is Loadable.Error -> Button(onClick = onCheckin) { Text(stringResource(Res.string.dashboard_check_in)) }
                    Loadable.Loading -> Text(stringResource(Res.string.dashboard_checking), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // A null morningHrv hides the card; a tap calls onHrvSeen first and then the passed
        // action.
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
                // The list is still drawn when staleError is set; the banner above it joins the
                // stale label and the error with a middle dot.
                w.staleError?.let { StaleBanner("${stringResource(Res.string.common_stale)} · $it") }
                // Example: with nothing today but a workout next week, todays is empty and later
                // is true, so the rest-day line shows; with no workouts at all, the no-sessions
                // line shows.
                val todays = w.value.filter { it.scheduledDate == today }
                val later = w.value.any { it.scheduledDate > today }
                when {
                    todays.isEmpty() -> Text(stringResource(if (later) Res.string.dashboard_rest_day else Res.string.dashboard_no_sessions))
                    // Order matters: all() is true on an empty list, so the empty case must come
                    // first. A mix of completed and other non-pending statuses lands on
                    // nothing-more, and any pending session shows no line.
                    todays.all { it.status == "completed" } -> Text(stringResource(Res.string.dashboard_all_done))
                    todays.none { it.status == "pending" } -> Text(stringResource(Res.string.dashboard_nothing_more))
                }
                todays.forEach { SessionCard(it, openWorkout) }
                SectionLabel(stringResource(Res.string.dashboard_tomorrow))
                val tomorrows = w.value.filter { it.scheduledDate == tomorrow }
                if (tomorrows.isEmpty()) {
                    // With no session tomorrow, any workout dated after tomorrow picks the
                    // tomorrow-rest line, otherwise nothing-more.
                    val after = w.value.any { it.scheduledDate > tomorrow }
                    Text(stringResource(if (after) Res.string.dashboard_tomorrow_rest else Res.string.dashboard_tomorrow_nothing_more))
                }
                tomorrows.forEach { SessionCard(it, openWorkout) }
            }
        }
        // A null or empty clubs collection leaves out the whole section, label included.
        if (!clubs.isNullOrEmpty()) {
            SectionLabel(stringResource(Res.string.deckel_title))
            clubs.forEach { club ->
                Card(Modifier.fillMaxWidth().clickable { onClubPicked(club.organization_id) }) {
                    Text(club.name, Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
                }
            }
        }
        ConditionsSection(api)
        TextButton(onClick = onOpenPlan) { Text(stringResource(Res.string.dashboard_open_plan_week)) }
    }
}

/**
 * Titles the card with the workout's name, or its sport label when the name is null. The subtitle
 * joins sport label, start time and status label with middle dots, dropping nulls and hiding the
 * status while pending. So a pending session without a start time shows only its sport label; a
 * tap passes the id to openWorkout.
 */
@Composable
private fun SessionCard(s: WorkoutSummaryDto, openWorkout: (String) -> Unit) {
    Card(Modifier.fillMaxWidth().clickable { openWorkout(s.id) }) {
        Column(Modifier.padding(16.dp)) {
            Text(s.name ?: sportLabel(s.sportType), style = MaterialTheme.typography.titleSmall)
            Text(listOfNotNull(sportLabel(s.sportType), s.startTime, workoutStatusLabel(s.status).takeIf { s.status != "pending" }).joinToString(" · "))
        }
    }
}
