/*
 * Shows the athlete's club team sessions as cards, with answers and change requests still queued
 * in the outbox already painted in. loadTeamSessions fetches the sessions and lays the queued work
 * over them with the pure helpers withAnswer, withChangeRequest and withChangeWithdrawn.
 * paintSessionList applies the same kind of helper to one entry of the shared snapshot list.
 * TeamSessionsScreen owns that list, fills it when loading, and renders one item per session in a
 * LazyColumn. SessionCard picks the control to show from the session's state, reports choices
 * through callbacks, and uses a dialog to collect a requested answer with a reason.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.ChangeRequestDto
import app.caltetor.athlete.data.TeamSessionDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.team_answer_by
import app.caltetor.athlete.resources.team_cancelled
import app.caltetor.athlete.resources.team_cant_make_it
import app.caltetor.athlete.resources.team_change_accepted
import app.caltetor.athlete.resources.team_change_comment_quoted
import app.caltetor.athlete.resources.team_change_declined
import app.caltetor.athlete.resources.team_change_new_answer
import app.caltetor.athlete.resources.team_change_pending
import app.caltetor.athlete.resources.team_change_prompt
import app.caltetor.athlete.resources.team_deadline_passed
import app.caltetor.athlete.resources.team_empty
import app.caltetor.athlete.resources.team_going
import app.caltetor.athlete.resources.team_going_count
import app.caltetor.athlete.resources.team_marked_absent
import app.caltetor.athlete.resources.team_marked_absent_excuse_declined
import app.caltetor.athlete.resources.team_marked_attended
import app.caltetor.athlete.resources.team_marked_excused
import app.caltetor.athlete.resources.team_marked_late
import app.caltetor.athlete.resources.team_my_workout
import app.caltetor.athlete.resources.team_places_taken
import app.caltetor.athlete.resources.team_type_cross
import app.caltetor.athlete.resources.team_type_erg
import app.caltetor.athlete.resources.team_type_meeting
import app.caltetor.athlete.resources.team_type_other
import app.caltetor.athlete.resources.team_type_water
import app.caltetor.athlete.resources.team_type_weights
import app.caltetor.athlete.resources.team_waiting_count
import app.caltetor.athlete.resources.team_no_club
import app.caltetor.athlete.resources.team_rsvp_closed
import app.caltetor.athlete.resources.team_rsvp_going
import app.caltetor.athlete.resources.team_rsvp_none
import app.caltetor.athlete.resources.team_rsvp_not_going
import app.caltetor.athlete.resources.team_waiting_position
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.domain.DateFormats
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * These are the exact wire values of the two answers; withAnswer's counting and rsvpLabel compare
 * against them, so any other string counts as no answer.
 */
private const val GOING = "accepted"
private const val NOT_GOING = "declined"

/** The session's answer as the server reports it once [status] is sent. */
internal fun responseFor(status: String): String = status

/**
 * Predicts counts and waiting position after the athlete answers, so the card can change before
 * the server does; a waiting yes is not counted in goingCount. Example: limit 10, goingCount 10,
 * no earlier answer, status accepted gives nowGoing false and joins true, so myWaitingPosition
 * becomes waitingCount + 1, waitingCount rises by 1 and goingCount stays 10. A counted athlete
 * answering declined instead takes goingCount from 10 to 9 and position 0.
 */
internal fun withAnswer(s: TeamSessionDto, status: String): TeamSessionDto {
    // The count holds the earlier answer unless it waits for a place; a new yes takes a place only while one is free,
    // else it joins the end of the waiting list.
    val wasGoing = s.myResponse == GOING && s.myWaitingPosition == 0
    // A counted athlete keeps their place even when the session is full, and a limit of 0 means
    // there is no cap.
    val nowGoing = status == GOING && (wasGoing || s.attendanceLimit == 0 || s.goingCount < s.attendanceLimit)
    // Only someone not already waiting joins, so repeating yes while waiting keeps the old
    // position and does not raise waitingCount again.
    val joins = status == GOING && !nowGoing && s.myWaitingPosition == 0
    // Only a no from the waiting list lowers waitingCount; a no from a counted athlete lowers
    // goingCount through wasGoing instead.
    val leaves = status == NOT_GOING && s.myWaitingPosition > 0
    // Only this athlete's own fields and the two counts change; other athletes' waiting positions
    // are left as they were.
    return s.copy(
        myResponse = responseFor(status),
        myWaitingPosition = if (status == NOT_GOING) 0 else if (joins) s.waitingCount + 1 else s.myWaitingPosition,
        goingCount = s.goingCount - (if (wasGoing) 1 else 0) + (if (nowGoing) 1 else 0),
        waitingCount = s.waitingCount + (if (joins) 1 else 0) - (if (leaves) 1 else 0),
    )
}

/**
 * The new request is always marked pending and replaces any earlier request, including a decided
 * one, so the card then shows the pending text and the withdraw button.
 */
internal fun withChangeRequest(s: TeamSessionDto, status: String, note: String) =
    s.copy(myChangeRequest = ChangeRequestDto(status = "pending", requestedResponse = status, comment = note))

/**
 * Clearing the field removes a pending request and any earlier decision from the card alike.
 */
internal fun withChangeWithdrawn(s: TeamSessionDto) = s.copy(myChangeRequest = null)

/** Replaces [s] in [sessions] with [change] applied to it. */
internal fun paintSessionList(
    sessions: SnapshotStateList<TeamSessionDto>,
    s: TeamSessionDto,
    change: (TeamSessionDto) -> TeamSessionDto,
) {
    // Matching by id rather than by object lets a callback holding an older copy still find the
    // entry after it was repainted; if no entry has that id, the list is left untouched.
    val index = sessions.indexOfFirst { it.id == s.id }
    // change is given the list's current entry rather than s, so successive changes stack on the
    // latest painted state.
    if (index >= 0) sessions[index] = change(sessions[index])
}

/** The athlete's team sessions with answers and change requests still waiting in [outbox] painted in. */
private suspend fun loadTeamSessions(api: AthleteApi, outbox: AthleteOutbox): List<TeamSessionDto> {
    // Both lookups are keyed by session id, matching the s.id lookups below.
    val rsvps = outbox.queuedRsvps()
    val changes = outbox.queuedChangeOps()
    // The queued answer is applied first and the change operation on top of that result, so a
    // session with both queued shows both; the map lookup yields at most one change operation per
    // session.
    return api.teamSessions().map { s ->
        val answered = rsvps[s.id]?.let { withAnswer(s, it) } ?: s
        when (val op = changes[s.id]) {
            is AthleteOp.ChangeRequest -> withChangeRequest(answered, op.status, op.comment)
            is AthleteOp.WithdrawChangeRequest -> withChangeWithdrawn(answered)
            else -> answered
        }
    }
}

/** The club's team sessions: answer, leave the waiting list, or ask the coach to change an answer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamSessionsScreen(api: AthleteApi, session: AuthSession, outbox: AthleteOutbox, onBack: () -> Unit) {
    // Remembered across recompositions and handed to the list content together with the outbox.
    val scope = rememberCoroutineScope()
    // Remembered across recompositions and filled by the load below, so this one list is what the
    // cards are rendered from.
    val sessions = remember { mutableStateListOf<TeamSessionDto>() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsTeamSessionsScreen.teamTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsTeamSessionsScreen.backIcon) },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Returns null when the athlete has no primary club, which the Ready branch turns into
            // the no-club message; otherwise it clears the list before adding the fetched
            // sessions, so a repeated load replaces entries instead of adding to them.
            val load = rememberLoad {
                if (loadMe(session).primaryClubId == null) null
                else loadTeamSessions(api, outbox).also { sessions.clear(); sessions.addAll(it) }
            }
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load.message, load.retry)
                is Loadable.Ready -> when {
                    // Checked before emptiness because the list is never filled when there is no
                    // club.
                    load.value == null -> EmptyBox(stringResource(Res.string.team_no_club))
                    // The live list, not load.value, decides emptiness, so changes made to it
                    // after loading are reflected here.
                    sessions.isEmpty() -> EmptyBox(stringResource(Res.string.team_empty))
                    else -> {
                        // A plain copy makes the item count, keys and content types in this
                        // composition all refer to the same snapshot of the list.
                        val items = sessions.toList()
                        val content = SessionListItemContent(items, sessions, scope, outbox)
                        LazyColumn(
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Keys come from session ids, so remembered card state such as an open
                            // request dialog follows its session when the list changes.
                            items(
                                items.size,
                                key = SessionListItemKey({ it.id }, items),
                                contentType = SessionListContentType({ it.sessionType }, items),
                            ) { content(this, it) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows one session and exactly one control set, chosen in order: withdraw a pending request,
 * leave the waiting list, request a change, answer directly, or a closed notice. Its only own
 * state is whether the request dialog is open; every answer and request leaves through the
 * callbacks.
 */
@Composable
internal fun SessionCard(
    s: TeamSessionDto,
    onRsvp: (String) -> Unit,
    onRequestChange: (String, String) -> Unit,
    onWithdraw: () -> Unit,
) {
    var requesting by remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(s.title, style = MaterialTheme.typography.titleSmall)
            // listOfNotNull drops any missing part, and sessionTypeLabel gives null for an empty
            // type, so only present parts are joined.
            Text(
                listOfNotNull(sessionTypeLabel(s.sessionType), DateFormats.date(s.date), s.startTime, s.location).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Cancellation only adds this line; the controls below are still chosen the same way.
            if (s.status == "cancelled") Text(stringResource(Res.string.team_cancelled), color = MaterialTheme.colorScheme.error)
            // The going count always shows, even at 0; the waiting count only when above 0; places
            // taken only with a positive limit that goingCount has reached or passed. Example:
            // limit 8, goingCount 8, waitingCount 2 shows all three parts.
            Text(
                listOfNotNull(
                    pluralStringResource(Res.plurals.team_going_count, s.goingCount, s.goingCount),
                    s.waitingCount.takeIf { it > 0 }?.let { pluralStringResource(Res.plurals.team_waiting_count, it, it) },
                    stringResource(Res.string.team_places_taken).takeIf { s.attendanceLimit > 0 && s.goingCount >= s.attendanceLimit },
                ).joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
            )
            // A full timestamp with offset is compared with the current instant; if it does not
            // parse, the first ten characters are compared as text with today's ISO date. The
            // comparison is strict, so a deadline of today counts as not passed.
            s.answerDeadline?.let { deadline ->
                val passed = runCatching { java.time.OffsetDateTime.parse(deadline).toInstant() < java.time.Instant.now() }
                    .getOrElse { deadline.take(10) < java.time.LocalDate.now().toString() }
                // Once the deadline has passed, the date itself is no longer shown.
                Text(
                    if (passed) stringResource(Res.string.team_deadline_passed)
                    else stringResource(Res.string.team_answer_by) + " · " + DateFormats.date(deadline),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Workouts without a name are left out of the joined names, so if none has a name the
            // label shows with nothing after it.
            if (s.myWorkouts.isNotEmpty()) {
                Text(
                    stringResource(Res.string.team_my_workout) + ": " + s.myWorkouts.mapNotNull { it.name }.joinToString(", "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Shows nothing when the attendance value has no matching label.
            attendanceLabel(s)?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
            // Only a decided request is reported here; a blank coach comment is left out and a
            // pending request is handled with the controls below.
            s.myChangeRequest?.takeIf { it.status == "accepted" || it.status == "declined" }?.let { c ->
                Text(
                    listOfNotNull(
                        stringResource(if (c.status == "accepted") Res.string.team_change_accepted else Res.string.team_change_declined),
                        c.requestedResponse?.let { stringResource(Res.string.team_change_new_answer) + ": " + stringResource(rsvpLabel(it)) },
                        c.comment?.takeIf { it.isNotBlank() }?.let { stringResource(Res.string.team_change_comment_quoted, it) },
                    ).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A null or unknown response shows the no-answer label.
            Text(stringResource(rsvpLabel(s.myResponse)))
            if (s.isWaiting()) {
                Text(stringResource(Res.string.team_waiting_position, s.myWaitingPosition), style = MaterialTheme.typography.bodySmall)
            }
            val pending = s.myChangeRequest?.takeIf { it.status == "pending" }
            when {
                // A pending request hides every other control, so no second request can be opened
                // from this card until the first is withdrawn or decided.
                pending != null -> {
                    Text(stringResource(Res.string.team_change_pending), style = MaterialTheme.typography.bodySmall)
                    TextButton(onClick = onWithdraw, content = ComposableSingletonsTeamSessionsScreen.withdrawChangeLabel)
                }
                // Checked before requestsOnly, so a waiting athlete can leave directly whenever a
                // no answer is still allowed.
                s.isWaiting() && s.canAnswer(NOT_GOING) ->
                    OutlinedButton(onClick = { onRsvp(NOT_GOING) }, content = ComposableSingletonsTeamSessionsScreen.leaveWaitingListLabel)
                // In this state answers go only through the dialog and onRequestChange, never
                // straight to onRsvp.
                s.requestsOnly ->
                    OutlinedButton(onClick = { requesting = true }, content = ComposableSingletonsTeamSessionsScreen.requestChangeButtonLabel)
                // The selected chip mirrors the current answer, and tapping it calls onRsvp again
                // with the same value.
                s.responsesOpen -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(s.myResponse == GOING, { onRsvp(GOING) }, { Text(stringResource(Res.string.team_going)) })
                    FilterChip(s.myResponse == NOT_GOING, { onRsvp(NOT_GOING) }, { Text(stringResource(Res.string.team_cant_make_it)) })
                }
                else -> Text(stringResource(Res.string.team_rsvp_closed), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    // The dialog's state is remembered inside this branch, so it starts fresh each time the dialog
    // opens.
    if (requesting) {
        // Starts on the opposite of the current answer; no answer at all defaults to going.
        var status by remember { mutableStateOf(if (s.myResponse == GOING) NOT_GOING else GOING) }
        var note by remember { mutableStateOf("") }
        // Confirming needs a non-blank reason and closes the dialog before onRequestChange is
        // called with the chosen answer and note.
        AlertDialog(
            onDismissRequest = { requesting = false },
            title = ComposableSingletonsTeamSessionsScreen.requestChangeTitle,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(Res.string.team_change_prompt))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FilterChip(status == GOING, { status = GOING }, { Text(stringResource(Res.string.team_going)) })
                        FilterChip(status == NOT_GOING, { status = NOT_GOING }, { Text(stringResource(Res.string.team_cant_make_it)) })
                    }
                    OutlinedTextField(note, { note = it }, label = ComposableSingletonsTeamSessionsScreen.changeReasonLabel)
                }
            },
            confirmButton = {
                Button(
                    onClick = { requesting = false; onRequestChange(status, note) },
                    enabled = note.isNotBlank(),
                    content = ComposableSingletonsTeamSessionsScreen.sendChangeLabel,
                )
            },
            dismissButton = { TextButton(onClick = { requesting = false }, content = ComposableSingletonsTeamSessionsScreen.cancelLabel) },
        )
    }
}

/**
 * Any value other than the two wire answers, null included, maps to the no-answer label.
 */
private fun rsvpLabel(response: String?): StringResource = when (response) {
    GOING -> Res.string.team_rsvp_going
    NOT_GOING -> Res.string.team_rsvp_not_going
    else -> Res.string.team_rsvp_none
}

/**
 * Known types get their own labels, null or empty gives null so callers can drop it, and any other
 * value gets the generic label.
 */
@Composable
private fun sessionTypeLabel(type: String?): String? = when (type) {
    "erg" -> stringResource(Res.string.team_type_erg)
    "water" -> stringResource(Res.string.team_type_water)
    "weights" -> stringResource(Res.string.team_type_weights)
    "cross" -> stringResource(Res.string.team_type_cross)
    "meeting" -> stringResource(Res.string.team_type_meeting)
    null, "" -> null
    else -> stringResource(Res.string.team_type_other)
}

/** What the coach marked for the athlete; an absence the athlete had given a reason for was not excused. */
private fun attendanceLabel(s: TeamSessionDto): StringResource? = when (s.myAttendance) {
    "present", "attended" -> Res.string.team_marked_attended
    "late" -> Res.string.team_marked_late
    "excused" -> Res.string.team_marked_excused
    "absent" -> if (s.myAbsenceReason.isNullOrBlank()) Res.string.team_marked_absent else Res.string.team_marked_absent_excuse_declined
    else -> null
}
