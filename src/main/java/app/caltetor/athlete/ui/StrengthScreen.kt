/*
 * The strength screen: the live sessions, today's planned workouts and the templates to begin, and the way into
 * history; a live session with its blocks of exercises and sets, the exercise catalogue to add or swap one,
 * the rest clock and the session's settings, the finish and leave dialogs, and the saved summary. Every change
 * to a session goes to StrengthSessions as a command; StrengthTimers runs the rest and hold clocks with their
 * cues, and StrengthHeartRateRecorder records the strap for the log while the screen is shown.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CatalogExerciseDto
import app.caltetor.athlete.data.ExerciseBestDto
import app.caltetor.athlete.data.LeaveChoice
import app.caltetor.athlete.data.PreviousSetDto
import app.caltetor.athlete.data.StrengthLogResultDto
import app.caltetor.athlete.data.StrengthLogSummaryDto
import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.athlete.data.StrengthWorkoutsData
import app.caltetor.athlete.data.newStrengthId
import app.caltetor.athlete.data.strengthSessions
import app.caltetor.athlete.recording.RecordingPlatform
import app.caltetor.athlete.recording.StrengthHeartRateRecorder
import app.caltetor.athlete.recording.StrengthTimers
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.strength_best
import app.caltetor.athlete.resources.strength_col_kg
import app.caltetor.athlete.resources.strength_col_reps
import app.caltetor.athlete.resources.strength_col_set
import app.caltetor.athlete.resources.strength_discard_body
import app.caltetor.athlete.resources.strength_discard_title
import app.caltetor.athlete.resources.strength_empty_history
import app.caltetor.athlete.resources.strength_exercise_menu
import app.caltetor.athlete.resources.strength_failure_action
import app.caltetor.athlete.resources.strength_field_reps
import app.caltetor.athlete.resources.strength_field_weight
import app.caltetor.athlete.resources.strength_followers_live
import app.caltetor.athlete.resources.strength_kg
import app.caltetor.athlete.resources.strength_new_pr
import app.caltetor.athlete.resources.strength_offline_pending
import app.caltetor.athlete.resources.strength_records
import app.caltetor.athlete.resources.strength_remove_exercise
import app.caltetor.athlete.resources.strength_remove_set
import app.caltetor.athlete.resources.strength_summary_duration
import app.caltetor.athlete.resources.strength_summary_muscles
import app.caltetor.athlete.resources.strength_summary_reps
import app.caltetor.athlete.resources.strength_summary_rest
import app.caltetor.athlete.resources.strength_summary_volume
import app.caltetor.athlete.resources.strength_summary_work
import app.caltetor.athlete.resources.strength_followers_live_hint
import app.caltetor.athlete.resources.strength_last_time
import app.caltetor.athlete.resources.strength_finish_body
import app.caltetor.athlete.resources.strength_in_progress
import app.caltetor.athlete.resources.strength_remove
import app.caltetor.athlete.resources.strength_remove_exercise_body
import app.caltetor.athlete.resources.strength_remove_exercise_title
import app.caltetor.athlete.resources.strength_rest
import app.caltetor.athlete.resources.strength_rest_less
import app.caltetor.athlete.resources.strength_rest_more
import app.caltetor.athlete.resources.strength_set_warmup_short
import app.caltetor.athlete.resources.strength_title
import app.caltetor.athlete.resources.strength_rest_settings
import app.caltetor.athlete.resources.strength_summary_exercises
import app.caltetor.athlete.resources.strength_summary_sets
import app.caltetor.athlete.resources.strength_add_drop
import app.caltetor.athlete.resources.strength_add_round
import app.caltetor.athlete.resources.strength_add_set
import app.caltetor.athlete.resources.strength_best_set
import app.caltetor.athlete.resources.strength_current_set
import app.caltetor.athlete.resources.strength_drops_last
import app.caltetor.athlete.resources.strength_exercises_count
import app.caltetor.athlete.resources.strength_field_rpe
import app.caltetor.athlete.resources.strength_hold_start
import app.caltetor.athlete.resources.strength_hold_stop
import app.caltetor.athlete.resources.strength_load
import app.caltetor.athlete.resources.strength_mark_done
import app.caltetor.athlete.resources.strength_notes_for
import app.caltetor.athlete.resources.strength_notes_hint
import app.caltetor.athlete.resources.strength_paused
import app.caltetor.athlete.resources.strength_record_e1rm
import app.caltetor.athlete.resources.strength_record_weight
import app.caltetor.athlete.resources.strength_remove_set_title
import app.caltetor.athlete.resources.strength_rest_over
import app.caltetor.athlete.resources.strength_row_drop
import app.caltetor.athlete.resources.strength_row_set
import app.caltetor.athlete.resources.strength_row_warmup
import app.caltetor.athlete.resources.strength_rpe
import app.caltetor.athlete.resources.strength_running
import app.caltetor.athlete.resources.strength_set_completed
import app.caltetor.athlete.resources.strength_set_drop_short
import app.caltetor.athlete.resources.strength_set_failure
import app.caltetor.athlete.resources.strength_set_type_action
import app.caltetor.athlete.resources.strength_sets_done
import app.caltetor.athlete.resources.strength_started_at
import app.caltetor.athlete.resources.strength_summary_sets_of
import app.caltetor.athlete.resources.strength_summary_sets_value
import app.caltetor.athlete.resources.strength_superset_heading
import app.caltetor.athlete.resources.strength_wait_exercises
import app.caltetor.athlete.resources.strength_wait_exercises_hint
import app.caltetor.athlete.resources.strength_wait_exercises_hint_running
import app.caltetor.athlete.resources.strength_wait_sets
import app.caltetor.athlete.resources.strength_wait_sets_hint
import app.caltetor.athlete.resources.strength_empty_workouts
import app.caltetor.athlete.resources.strength_exercise_time
import app.caltetor.athlete.resources.strength_no_exercises_found
import app.caltetor.athlete.resources.strength_scheduled_today
import app.caltetor.athlete.resources.strength_start_workout
import app.caltetor.athlete.resources.strength_summary_exercise_time
import app.caltetor.athlete.resources.strength_type_all
import app.caltetor.athlete.resources.strength_type_core
import app.caltetor.athlete.resources.strength_type_mobility
import app.caltetor.athlete.resources.strength_type_plyometrics
import app.caltetor.athlete.resources.strength_type_strength
import app.caltetor.athlete.resources.strength_type_yoga
import app.caltetor.athlete.resources.strength_workouts
import app.caltetor.athlete.resources.strength_add_exercise
import app.caltetor.athlete.resources.strength_change_exercise
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.SystemBack
import app.caltetor.proto.v1.strength.AddExercise
import app.caltetor.proto.v1.strength.AddSet
import app.caltetor.proto.v1.strength.AdjustRest
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.PauseSession
import app.caltetor.proto.v1.strength.RemoveExercise
import app.caltetor.proto.v1.strength.ResumeSession
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SetFollowersLive
import app.caltetor.proto.v1.strength.SessionExercise
import app.caltetor.proto.v1.strength.SessionSet
import app.caltetor.proto.v1.strength.SkipRest
import app.caltetor.proto.v1.strength.StartSet
import app.caltetor.proto.v1.strength.StrengthSettings
import app.caltetor.proto.v1.strength.UpdateSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/** The strength screen; [sessionId] opens that live session when it is in the list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StrengthScreen(
    session: AuthSession,
    api: AthleteApi,
    platform: RecordingPlatform?,
    back: () -> Unit,
    sessionId: String? = null,
) {
    // Remembered once for the whole screen, so the session store, heart-rate recorder and timers
    // below all run in the same scope. The SupervisorJob keeps one failed child from cancelling
    // the others. Dispatchers.Default keeps their work off the main thread.
    val strengthScope = remember { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    // The result from StrengthScopeDisposable is what runs when the screen leaves composition.
    // Because the key is the remembered scope, that happens only once.
    DisposableEffect(strengthScope) { StrengthScopeDisposable(strengthScope) }
    // One instance for the life of the screen. The recorder, the timers and every command below
    // share it, so they all see the same open session and list.
    val sessions = remember { strengthSessions(session, strengthScope) }
    // Keyed on the remembered instance, so retain runs once on entry.
    DisposableEffect(sessions) {
        sessions.retain()
        // What StrengthSessionRelease returns runs on leave, pairing with the retain above.
        StrengthSessionRelease(sessions)
    }
    // Built after sessions because it takes them. It uploads through the api's heart-rate call and
    // keeps its own strap and core state, which the strap and core sections further down read.
    val heartRate = remember { StrengthHeartRateRecorder(strengthScope, session.store, sessions, api::uploadStrengthHeartRate) }
    DisposableEffect(heartRate) { StrengthHeartRateDisposable(heartRate) }
    // Must come after the recorder, since it reads the strap's heart-rate value. The platform may
    // be null here, and that value is passed through as it is.
    val timers = remember { StrengthTimers(strengthScope, sessions, platform, heartRate.strap.heartRate) }
    // Keyed on the recorder, so scanning is tried once per screen rather than on every
    // recomposition.
    LaunchedEffect(heartRate) {
        // Without a platform there is nothing to scan with.
        if (platform == null) return@LaunchedEffect
        // The strap is tried first, and the core sensor only after this call returns.
        scanStrapIfEnabled(platform, heartRate)
        scanCoreIfEnabled(platform, heartRate)
    }
    // This scope is cancelled when the screen leaves composition. LiveSession gets it as its
    // screen scope so that finish and leave can complete after the live view itself has gone.
    val ui = rememberCoroutineScope()
    // The session being worked on, or null when none is open. It decides both the screen-on flag
    // and which view is shown.
    val open by sessions.open.collectAsState()
    // The screen stays on while a live session is open.
    val holding = open != null && platform != null
    // Keyed on the flag, so the effect is disposed and rerun each time a session opens or closes.
    // It asks to keep the screen on only when the flag is true.
    DisposableEffect(holding) {
        if (holding) platform?.keepScreenOn(true)
        // ScreenOnEffect receives the same flag and platform, so what it does on disposal is tied
        // to the value this run began with.
        ScreenOnEffect(holding, platform)
    }
    // The sets' fields stay above the keyboard while this screen is shown.
    DisposableEffect(platform) {
        // Asked once when the screen is entered, or again if the platform instance changes. With
        // no platform this does nothing.
        platform?.resizeForKeyboard(true)
        // The returned result runs when the screen leaves or the platform changes.
        KeyboardResizeEffect(platform)
    }
    // Null until the sessions are known. It is read as empty by the live-session cards and as
    // "nothing to open" by the effect that opens sessionId.
    val list by sessions.list.collectAsState()
    // An error message shown in red at the top of the list or the live view. Session events,
    // settings writes and finishing all set it.
    val notice = remember { mutableStateOf<StringResource?>(null) }
    // Set once a finish succeeds. While it is non-null the saved summary replaces every other
    // view.
    val saved = remember { mutableStateOf<StrengthLogResultDto?>(null) }
    // True from the tap on Finish and save until the finish returns. The top bar's Finish button
    // stays disabled meanwhile, so a session isn't finished twice.
    val finishing = remember { mutableStateOf(false) }
    // Null means history is closed. A list, even an empty one, opens the history view.
    val history = remember { mutableStateOf<List<StrengthLogSummaryDto>?>(null) }
    // Null until read, and again after a failed read. The workouts section is hidden while it is
    // null.
    val workouts = remember { mutableStateOf<StrengthWorkoutsData?>(null) }
    // Each event from the sessions goes into the notice for as long as this instance lives.
    LaunchedEffect(sessions) { sessions.events.collect(NoticeCollector(notice)) }
    // Read again whenever the list comes back, so a saved or left session's workout and sets show as they now stand.
    val listing = saved.value == null && open == null
    // Keyed on the flag, so it reads only on the change back to the list. For example, finishing
    // sets saved, so listing turns false; Done clears saved, listing turns true, and the workouts
    // are fetched again. A failure leaves the value null and hides the section.
    LaunchedEffect(api, listing) { if (listing) workouts.value = runCatching { api.strengthWorkouts() }.getOrNull() }
    // Reruns each time the list changes, so a sessionId given before the list has loaded is opened
    // as soon as it appears.
    LaunchedEffect(sessionId, list) {
        // Nothing happens when the list is still null or has no session with this id.
        val known = list?.firstOrNull { it.id == sessionId } ?: return@LaunchedEffect
        // The open value is read afresh here, so an already open session is never replaced by the
        // requested one.
        if (open == null) sessions.openKnownSession(known.id, known)
    }
    // Resolved during composition because the Start empty button's click handler can't read
    // resources. It becomes the empty draft's name.
    val title = stringResource(Res.string.strength_title)

    // Copied to locals so the branches below can use them as non-null values.
    val logged = saved.value
    val current = open
    val logs = history.value
    // The branches are tried in order, so a saved summary wins over history, history over the live
    // session, and the live session over the list. Right after a finish the summary therefore
    // shows even if a session is still open.
    when {
        // Done clears the result. That switches the listing flag on, so the workouts are read
        // again.
        logged != null -> SavedSummary(logged) { saved.value = null }
        // Back closes history and returns to whatever is next in order, usually the list.
        logs != null -> StrengthHistory(logs) { history.value = null }
        // Gets the screen's scope together with its own shared state, so a finish started in the
        // live view can still set saved and the notice after that view leaves.
        current != null -> LiveSession(sessions, timers, heartRate, api, current, notice, saved, finishing, ui, back)
        else -> Scaffold(topBar = {
            TopAppBar(
                title = ComposableSingletonsStrengthScreenKt.strengthTitle,
                navigationIcon = { IconButton(onClick = back, content = ComposableSingletonsStrengthScreenKt.strengthBackIcon) },
            )
        }) { padding ->
            Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Only the string resource is stored, and it is resolved here against the current
                // locale.
                notice.value?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
                // The shared way to start from the empty button or from a workout card. The draft
                // goes with last time's sets and the bests, both keyed by exercise id, as seen
                // where the superset card reads them.
                val begin: (Session, Map<String, List<PreviousSetDto>>, Map<String, ExerciseBestDto>) -> Unit = { draft, ghosts, bests ->
                    ui.launch {
                        // Awaited in the same coroutine, so the open value read next already
                        // reflects this start. If nothing is open afterwards, nothing is opened.
                        sessions.beginSession(draft, ghosts, bests)
                        // Opened as the queued start projects it (running), not as the unstarted draft.
                        sessions.open.value?.let { sessions.openSession(it) }
                    }
                }
                // An empty workout named with the screen's title, with no last-time sets or bests
                // to show.
                Button(onClick = { begin(emptyDraft(title), emptyMap(), emptyMap()) }, content = ComposableSingletonsStrengthScreenKt.startEmptyButtonText)
                // History is read on demand. A failure gives an empty list, so the history view
                // opens with its empty text instead of the button seeming to do nothing.
                OutlinedButton(onClick = {
                    ui.launch { history.value = runCatching { loadStrengthLogs(api) }.getOrElse { emptyList() } }
                }, content = ComposableSingletonsStrengthScreenKt.historyButtonText)
                // Only running and paused sessions are offered to resume. Sessions in any other
                // status are left out, and a null list shows no cards.
                list.orEmpty().filter { it.status == StrengthProjection.RUNNING || it.status == StrengthProjection.PAUSED }.forEach { live ->
                    Card(Modifier.fillMaxWidth()) {
                        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(live.name, fontWeight = FontWeight.Bold)
                                Text(stringResource(Res.string.strength_in_progress), style = MaterialTheme.typography.bodySmall)
                                // The card's own status picks the running or paused wording, and
                                // the exercise count follows after a middle dot.
                                val status = stringResource(if (live.status == StrengthProjection.RUNNING) Res.string.strength_running else Res.string.strength_paused)
                                Text("$status · ${pluralStringResource(Res.plurals.strength_exercises_count, live.exercises.size, live.exercises.size)}", style = MaterialTheme.typography.bodySmall)
                            }
                            // Resuming goes through openLiveSession with the whole listed session,
                            // not only its id.
                            TextButton(onClick = { ui.launch { sessions.openLiveSession(live) } }, content = ComposableSingletonsStrengthScreenKt.resumeButtonText)
                        }
                    }
                }
                // The heading and cards appear only after a successful read.
                workouts.value?.let { w ->
                    Text(stringResource(Res.string.strength_workouts), style = MaterialTheme.typography.titleSmall)
                    // Shown only when there are neither planned sessions nor templates. Planned
                    // sessions come before templates in the cards below.
                    if (w.sessions.isEmpty() && w.templates.isEmpty()) Text(stringResource(Res.string.strength_empty_workouts), style = MaterialTheme.typography.bodySmall)
                    (w.sessions + w.templates).forEach { workout ->
                        Card(Modifier.fillMaxWidth()) {
                            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                Column(Modifier.weight(1f)) {
                                    Text(workout.name, fontWeight = FontWeight.Bold)
                                    // A workout with an assignment is marked as scheduled for
                                    // today. Templates without one get no such line.
                                    if (workout.assignmentId != null) Text(stringResource(Res.string.strength_scheduled_today), style = MaterialTheme.typography.bodySmall)
                                    Text(pluralStringResource(Res.plurals.strength_exercises_count, workout.exercises.size, workout.exercises.size), style = MaterialTheme.typography.bodySmall)
                                }
                                // draftFromWorkout yields the draft with its last-time sets and
                                // bests as a triple. It is unpacked straight into begin, so
                                // planned workouts start exactly as the empty button does.
                                TextButton(onClick = { draftFromWorkout(workout).let { (draft, ghosts, bests) -> begin(draft, ghosts, bests) } }) {
                                    Text(stringResource(Res.string.strength_start_workout))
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
 * The live view of one session: its status, rest clock, set counts, the exercise blocks with their
 * set rows, the rest settings and sensors, and the finish, leave, discard and remove dialogs.
 * Every edit becomes a Command sent to the sessions for this session's id. The one-second clock
 * drives the rest countdown, the holds and the overrun notice. While the catalogue is open it
 * replaces the whole view.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LiveSession(
    sessions: StrengthSessions,
    timers: StrengthTimers,
    heartRate: StrengthHeartRateRecorder,
    api: AthleteApi,
    s: Session,
    notice: MutableState<StringResource?>,
    saved: MutableState<StrengthLogResultDto?>,
    finishing: MutableState<Boolean>,
    screen: CoroutineScope,
    back: () -> Unit,
) {
    // Cancelled when this view leaves. It is used only for edits that don't matter after leaving;
    // finish and leave use the screen's scope instead.
    val ui = rememberCoroutineScope()
    // Last time's sets per exercise id, passed to every card.
    val ghosts by sessions.ghosts.collectAsState()
    // The best per exercise id, used for the best line and the new-record mark.
    val bests by sessions.bests.collectAsState()
    // Running or paused holds per set id. The hold callback reads from it on each tick of the
    // clock.
    val holds by timers.holds.collectAsState()
    // Commands not yet delivered. Above zero, their count is shown as the offline line.
    val pending by sessions.pending.collectAsState()
    // Each dialog has its own flag, so only the ones set are drawn at the end of this function.
    val askFinish = remember { mutableStateOf(false) }
    val askLeave = remember { mutableStateOf(false) }
    val askDiscard = remember { mutableStateOf(false) }
    // The exercise awaiting confirmation of its removal. The cards set it through the content
    // below.
    val removeExercise = remember { mutableStateOf<SessionExercise?>(null) }
    // Settings changed on this device that override the session's own values. Null means the
    // session's values are shown.
    val restSettings = remember { mutableStateOf<StrengthSettings?>(null) }
    // The catalogue while it is open: its title, and what a picked exercise does.
    val picker = remember { mutableStateOf<Pair<StringResource, (CatalogExerciseDto) -> Unit>?>(null) }
    // The system back closes the catalogue, or asks as the top bar's back does instead of leaving the workout running.
    SystemBack { if (picker.value != null) picker.value = null else askLeave.value = true }
    // Ticked every second by the loop below, which ends only when this view leaves. Each tick
    // recomposes the rest countdown, the hold seconds and the overrun check.
    val now = remember { mutableStateOf(Clock.System.now()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000)
            now.value = Clock.System.now()
        }
    }
    // Each command is launched on its own in this view's scope without waiting. A command sent
    // just as the view leaves may be cancelled with it.
    val send: (Command) -> Unit = { c -> ui.launch { sessions.send(s.id, c) } }
    // The exercise id and set id of the active set, matched by first and second below. Null when
    // there is none.
    val active = activeSet(s)
    // The row callbacks. The hold callback yields seconds left and whether the hold is running, or
    // null for a set without a hold. Unticking sends completed=false directly, while ticking goes
    // through the timers. A move is possible only when moveBlockCommands returns at least one
    // command, and a move sends them in list order. An exercise without hold seconds ignores the
    // hold toggle, and a true toggle on a set with no start time also starts it.
    val actions = SetActions(
        activeSetId = active?.second,
        lastDoneSetId = lastDoneSetId(s),
        hold = { _, id -> holds[id]?.let { it.secondsLeft(now.value) to it.running } },
        // A hold started from its row starts the set, as the notification's Start set does.
        onHoldToggle = { ex, id ->
            holdSeconds(ex)?.let { secs ->
                if (timers.toggleHold(id, secs) && ex.sets.any { it.id == id && it.started_at.isEmpty() }) send(Command(start_set = StartSet(id)))
            }
        },
        onTick = { id, done ->
            if (done) timers.tick(s, id) else send(Command(update_set = UpdateSet(set_id = id, completed = false)))
        },
        onEdit = { c, _ -> send(c) },
        onRemoveSet = { set, _ -> send(Command(remove_set = app.caltetor.proto.v1.strength.RemoveSet(set_id = set.id))) },
        onChange = { ex ->
            picker.value = Res.string.strength_change_exercise to { entry ->
                ui.launch {
                    // The change is sent before the last-time sets are remembered, in the same
                    // coroutine, so they are attached to the exercise after it has been changed.
                    sessions.send(s.id, changeExerciseCommand(ex, entry))
                    sessions.rememberExerciseGhosts(ex, entry)
                }
            }
        },
        canMove = { ex, before -> moveBlockCommands(s, ex.id, before).isNotEmpty() },
        onMove = { ex, before -> moveBlockCommands(s, ex.id, before).forEach(send) },
        onNotes = { ex, text -> send(Command(update_exercise = app.caltetor.proto.v1.strength.UpdateExercise(exercise_id = ex.id, notes = text))) },
    )
    // Exercises grouped into the list's items, as single exercise cards or supersets. The content
    // below draws them by index.
    val shown = blocks(s.exercises)
    // Null when no set is active or its exercise is gone.
    val activeExercise = s.exercises.firstOrNull { it.id == active?.first }
    // The active set, but only while it waits for its start. It drives the Start set button and
    // the rest-over notice.
    val waiting = activeExercise?.let { ex -> ex.sets.firstOrNull { it.id == active?.second }?.takeIf { waitsForStart(s, ex, it) } }
    // Draws one item of the blocks for a given index. It gets the remove state so a card's remove
    // action opens the confirmation here.
    val content = StrengthItemContent(shown, ghosts, bests, active, actions, removeExercise)
    // A local override wins over the session's waits between exercises and between sets.
    val settings = restSettings.value ?: StrengthSettings(s.wait_between_exercises, s.wait_between_sets)
    // The switch moves at once because the changed value is stored first. The write then gets both
    // the new and the previous settings. Whatever override remains afterwards is sent to the
    // session, and nothing is sent if the write cleared it.
    val applySettings: (StrengthSettings) -> Unit = { changed ->
        restSettings.value = changed
        ui.launch {
            // Awaited, so the command below sees what the write left, whether that is still the
            // changed value, a reverted one or null.
            applyStrengthSettings(api, changed, settings, notice, restSettings)
            // For example, turning off the wait between sets stores it, writes it, and then sends
            // it as the session's rest settings if it is still stored.
            restSettings.value?.let { sessions.send(s.id, Command(rest_settings = it)) }
        }
    }

    // While a catalogue is open it is the only thing drawn. The early return also skips the
    // Scaffold and every dialog.
    picker.value?.let { (title, onPick) ->
        ExercisePicker(api, title, { picker.value = null }) { entry ->
            picker.value = null
            // The picker is closed before the choice is handled, so its action runs with the live
            // view already back.
            onPick(entry)
        }
        // Ends this composition pass with only the catalogue drawn.
        return
    }
    // Finish stays disabled while a finish is under way. Back asks through the leave dialog
    // instead of leaving.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(s.name) },
            navigationIcon = { IconButton(onClick = { askLeave.value = true }, content = ComposableSingletonsStrengthScreenKt.workoutBackIcon) },
            actions = {
                TextButton(onClick = { askFinish.value = true }, enabled = !finishing.value, content = ComposableSingletonsStrengthScreenKt.finishButtonText)
            },
        )
    }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A paused session shows its notice first in the list.
            if (s.status == StrengthProjection.PAUSED) item(content = ComposableSingletonsStrengthScreenKt.pausedNoticeItem)
            // Errors show above the session.
            notice.value?.let { n -> item { Text(stringResource(n), color = MaterialTheme.colorScheme.error) } }
            // Shown only while some commands are undelivered. The count picks the plural form.
            if (pending > 0) item { Text(pluralStringResource(Res.plurals.strength_offline_pending, pending, pending), style = MaterialTheme.typography.bodySmall) }
            // The start time is shown only when it can be read as an ISO instant. The current set
            // names its exercise.
            item {
                // An unreadable start time makes clockTime return null, so this line is dropped
                // instead of showing text that can't be read.
                clockTime(s.started_at)?.let { Text("${stringResource(Res.string.strength_started_at)}: $it", style = MaterialTheme.typography.bodySmall) }
                activeExercise?.let { Text("${stringResource(Res.string.strength_current_set)}: ${it.name}", style = MaterialTheme.typography.bodySmall) }
            }
            // Rest seconds left at this tick. The controls below appear only while that is above
            // zero.
            item {
                val rest = StrengthProjection.restRemaining(s, now.value)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Drop sets don't count toward the total. For example, a warm-up, three work
                    // sets and two drops give 4.
                    val total = s.exercises.sumOf { ex -> ex.sets.count { SetType.of(it.set_type) != SetType.Drop } }
                    // The number done comes from setsDone; the total chooses the plural form.
                    Text(pluralStringResource(Res.plurals.strength_summary_sets_of, total, setsDone(s), total), Modifier.weight(1f))
                    if (rest > 0) {
                        // Minutes and zero-padded seconds, so 75 seconds shows as "1:15".
                        Text("${stringResource(Res.string.strength_rest)} ${rest / 60}:${(rest % 60).toString().padStart(2, '0')}")
                        // Resolved during composition so the semantics blocks below can name the
                        // buttons for screen readers.
                        val less = stringResource(Res.string.strength_rest_less)
                        val more = stringResource(Res.string.strength_rest_more)
                        // Takes 15 seconds off the running rest.
                        TextButton(onClick = { send(Command(adjust_rest = AdjustRest(-15))) }, Modifier.semantics { contentDescription = less }, content = ComposableSingletonsStrengthScreenKt.minusFifteenButtonText)
                        // Adds 15 seconds to the running rest.
                        TextButton(onClick = { send(Command(adjust_rest = AdjustRest(15))) }, Modifier.semantics { contentDescription = more }, content = ComposableSingletonsStrengthScreenKt.plusFifteenButtonText)
                        // Ends the rest at once.
                        TextButton(onClick = { send(Command(skip_rest = SkipRest())) }, content = ComposableSingletonsStrengthScreenKt.skipButtonText)
                    }
                    // Appears only while the active set waits for its start. An exercise with hold
                    // seconds starts through the hold toggle, which also starts the set.
                    if (waiting != null) {
                        // A timed hold starts its hold with the set, as its row's hold button does.
                        TextButton(onClick = {
                            if (activeExercise?.let(::holdSeconds) != null) actions.onHoldToggle(activeExercise, waiting.id) else send(Command(start_set = StartSet(waiting.id)))
                        }, content = ComposableSingletonsStrengthScreenKt.startSetButtonText)
                    }
                    // The same button slot resumes a paused session and pauses any other.
                    if (s.status == StrengthProjection.PAUSED) {
                        TextButton(onClick = { send(Command(resume = ResumeSession())) }, content = ComposableSingletonsStrengthScreenKt.sessionResumeButtonText)
                    } else {
                        TextButton(onClick = { send(Command(pause = PauseSession())) }, content = ComposableSingletonsStrengthScreenKt.sessionPauseButtonText)
                    }
                }
                // Shown once the countdown is at zero and a set is still waiting, and only when
                // restOverrun has a value for this moment.
                if (rest == 0 && waiting != null && StrengthProjection.restOverrun(s, now.value) != null) {
                    Text(stringResource(Res.string.strength_rest_over), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                }
            }
            // One item per block, drawn by the shared content.
            items(shown.size) { i -> content.invoke(this, i) }
            // Opens the catalogue with the add title. The picked entry becomes an exercise here,
            // before the launch, so the same one is sent and remembered.
            item {
                TextButton(onClick = {
                    picker.value = Res.string.strength_add_exercise to { entry ->
                        val ex = exerciseFromCatalog(entry)
                        ui.launch {
                            // The new exercise is anchored to the last exercise's id, or to an
                            // empty string when there are none yet.
                            sessions.send(s.id, Command(add_exercise = AddExercise(ex, s.exercises.lastOrNull()?.id ?: "")))
                            // Runs after the send in the same coroutine, so last time's sets
                            // attach to an exercise that has already been added.
                            sessions.rememberPickedGhosts(ex, entry)
                        }
                    }
                }, content = ComposableSingletonsStrengthScreenKt.addExerciseButtonText)
            }
            // Both wait switches go through the settings write. The followers switch sends its
            // command straight to the session.
            item {
                // After a rest, the next exercise or set waits for its start.
                Text(stringResource(Res.string.strength_rest_settings), style = MaterialTheme.typography.titleSmall)
                // The switch shows the local override when there is one.
                SettingRow(stringResource(Res.string.strength_wait_exercises), settings.wait_between_exercises) { applySettings(settings.copy(wait_between_exercises = it)) }
                // Read from the same clock as the countdown, so the hint changes as soon as the
                // rest ends.
                val resting = StrengthProjection.restRemaining(s, now.value) > 0
                // While a rest runs, the hint uses its running wording.
                Text(stringResource(if (resting) Res.string.strength_wait_exercises_hint_running else Res.string.strength_wait_exercises_hint), style = MaterialTheme.typography.bodySmall)
                // Like the switch above, changes go through the override and the write.
                SettingRow(stringResource(Res.string.strength_wait_sets), settings.wait_between_sets) { applySettings(settings.copy(wait_between_sets = it)) }
                Text(stringResource(Res.string.strength_wait_sets_hint), style = MaterialTheme.typography.bodySmall)
                // Its value comes from the session itself, since there is no local override for
                // it.
                SettingRow(stringResource(Res.string.strength_followers_live), s.followers_live) { send(Command(set_followers_live = SetFollowersLive(it))) }
                Text(stringResource(Res.string.strength_followers_live_hint), style = MaterialTheme.typography.bodySmall)
            }
            // The strap's state and the action that starts a scan for it.
            item { StrapSection(heartRate.strap, StrapScanAction(heartRate.strap)) }
            item {
                // False until the recorder answers, and asked again only if the recorder changes.
                val inTest by produceState(false, heartRate) { value = heartRate.coreInTest() }
                // The core sensor with its test flag and scan action.
                CoreTempSection(heartRate.core, inTest, CoreTempScanAction(heartRate.core))
            }
        }
    }

    // The summary is computed from the session while the dialog is drawn, so it matches the latest
    // ticks and edits.
    if (askFinish.value) AlertDialog(
        onDismissRequest = { askFinish.value = false },
        title = ComposableSingletonsStrengthScreenKt.finishDialogTitle,
        text = {
            val sum = summary(s)
            Column {
                // Below the prompt come the totals, then one entry per exercise.
                Text(stringResource(Res.string.strength_finish_body))
                // Done and total sets fill the one formatted value.
                Text("${stringResource(Res.string.strength_summary_sets)}: ${stringResource(Res.string.strength_summary_sets_value, sum.setsDone, sum.setsTotal)}")
                Text("${stringResource(Res.string.strength_summary_reps)}: ${sum.reps}")
                // Work and rest seconds are shown as m:ss.
                Text("${stringResource(Res.string.strength_summary_work)}: ${minutes(sum.workSeconds)}")
                Text("${stringResource(Res.string.strength_summary_rest)}: ${minutes(sum.restSeconds)}")
                // An exercise's time is its work plus its rest, so 300 s of work and 420 s of rest
                // give "12:00".
                Text("${stringResource(Res.string.strength_summary_exercise_time)}: ${minutes(sum.workSeconds + sum.restSeconds)}")
                // The load is the sum of every exercise's volume in kilograms.
                Text("${stringResource(Res.string.strength_load)}: ${fmtKg(sum.exercises.sumOf { it.volumeKg })} ${stringResource(Res.string.strength_kg)}")
                // With no exercises neither the heading nor any rows are shown.
                if (sum.exercises.isNotEmpty()) Text(stringResource(Res.string.strength_summary_exercises), style = MaterialTheme.typography.titleSmall)
                // Each row shows done of total sets, and its time as work plus rest.
                sum.exercises.forEach { row ->
                    Text("${row.name}: ${pluralStringResource(Res.plurals.strength_summary_sets_of, row.total, row.done, row.total)}")
                    Text("${stringResource(Res.string.strength_exercise_time)}: ${minutes(row.workSeconds + row.restSeconds)}", style = MaterialTheme.typography.bodySmall)
                    // The best set is found by its id among the row's sets. When there is none, or
                    // setCore yields nothing, the line is left out.
                    row.sets.firstOrNull { it.id == row.bestSetId }?.let { setCore(it.weight_kg, it.reps, it.duration_seconds) }
                        ?.let { Text("${stringResource(Res.string.strength_best_set)}: $it", style = MaterialTheme.typography.bodySmall) }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                askFinish.value = false
                finishing.value = true
                // An ended session leaves this view, which may be before the reply is read; the outcome is the screen's.
                screen.launch { finishStrengthSession(sessions, s.id, saved, notice, finishing) }
            }, content = ComposableSingletonsStrengthScreenKt.finishAndSaveButtonText)
        },
        dismissButton = {
            Row {
                // Discarding asks again in its own dialog instead of acting at once.
                TextButton(onClick = {
                    askFinish.value = false
                    askDiscard.value = true
                }, content = ComposableSingletonsStrengthScreenKt.discardButtonText)
                // Only closes the dialog; the session goes on unchanged.
                TextButton(onClick = { askFinish.value = false }, content = ComposableSingletonsStrengthScreenKt.keepTrainingButtonText)
            }
        },
    )

    // The four ways out of a live session, offered by both the top bar's back and the system back.
    if (askLeave.value) AlertDialog(
        onDismissRequest = { askLeave.value = false },
        title = ComposableSingletonsStrengthScreenKt.leaveDialogTitle,
        text = ComposableSingletonsStrengthScreenKt.leaveDialogBody,
        confirmButton = {
            Column(horizontalAlignment = Alignment.End) {
                // The dialog closes first. The work runs in the screen's scope because leaving may
                // end this view before it completes.
                val leave: (LeaveChoice) -> Unit = { choice ->
                    askLeave.value = false
                    screen.launch {
                        // Discarding has its own path for back. Pausing and finishing go through
                        // leaveWithChoice with the choice and the whole session.
                        if (choice == LeaveChoice.Discard) sessions.discardForBack(s.id) else sessions.leaveWithChoice(s, choice)
                        // Called only after the choice has been carried out, so the caller's back
                        // comes last.
                        back()
                    }
                }
                // Pauses and then leaves.
                TextButton(onClick = { leave(LeaveChoice.PauseAndLeave) }, content = ComposableSingletonsStrengthScreenKt.leavePauseButtonText)
                // Finishes and saves on the way out.
                TextButton(onClick = { leave(LeaveChoice.FinishAndSave) }, content = ComposableSingletonsStrengthScreenKt.leaveFinishAndSaveButtonText)
                // Drops the session and leaves.
                TextButton(onClick = { leave(LeaveChoice.Discard) }, content = ComposableSingletonsStrengthScreenKt.leaveDiscardButtonText)
                // Stays in the workout.
                TextButton(onClick = { askLeave.value = false }, content = ComposableSingletonsStrengthScreenKt.leaveKeepTrainingButtonText)
            }
        },
    )

    // Reached only from the finish dialog. It discards in this view's scope and does not call
    // back, so the screen itself stays.
    if (askDiscard.value) AlertDialog(
        onDismissRequest = { askDiscard.value = false },
        title = { Text(stringResource(Res.string.strength_discard_title)) },
        text = { Text(stringResource(Res.string.strength_discard_body)) },
        confirmButton = {
            TextButton(onClick = {
                askDiscard.value = false
                ui.launch { sessions.discardSession(s) }
            }, content = ComposableSingletonsStrengthScreenKt.discardButtonText)
        },
        dismissButton = { TextButton(onClick = { askDiscard.value = false }, content = ComposableSingletonsStrengthScreenKt.keepTrainingButtonText) },
    )

    // Opened from a card's remove action. Removal is sent only after confirming, and dismissing
    // clears the choice.
    removeExercise.value?.let { ex ->
        AlertDialog(
            onDismissRequest = { removeExercise.value = null },
            title = { Text(stringResource(Res.string.strength_remove_exercise_title)) },
            text = { Text(stringResource(Res.string.strength_remove_exercise_body)) },
            confirmButton = {
                TextButton(onClick = {
                    removeExercise.value = null
                    send(Command(remove_exercise = RemoveExercise(ex.id)))
                }) { Text(stringResource(Res.string.strength_remove)) }
            },
            dismissButton = { TextButton(onClick = { removeExercise.value = null }, content = ComposableSingletonsStrengthScreenKt.keepTrainingButtonText) },
        )
    }
}

/**
 * A label that takes the spare width, with its switch at the end.
 */
@Composable
private fun SettingRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The label fills the spare width, so every switch lines up at the right edge.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, onChange)
    }
}

/** One exercise: its target, notes, last time and best, and a row per set with its type, weight, reps, RPE and the tick. */
@Composable
internal fun ExerciseCard(
    exercise: SessionExercise,
    ghosts: List<PreviousSetDto>,
    best: ExerciseBestDto?,
    active: Boolean,
    actions: SetActions,
    onRemove: () -> Unit,
) {
    // A single exercise in a card of its own. The rows are shared with the superset card.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            // The same rows as a superset uses, with this exercise's own last-time sets and best.
            ExerciseRows(exercise, ghosts, best, active, actions, onRemove)
        }
    }
}

/** A labelled superset: its exercises one after the other in one card. */
@Composable
internal fun SupersetCard(
    superset: Block.Superset,
    ghosts: Map<String, List<PreviousSetDto>>,
    bests: Map<String, ExerciseBestDto>,
    active: Boolean,
    actions: SetActions,
    onRemove: (SessionExercise) -> Unit,
) {
    // All the superset's exercises share one card. The heading counts them.
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            // The number of exercises picks the plural heading.
            val n = superset.exercises.size
            // The superset's label comes first, with its count after a middle dot.
            Text("${superset.label} · ${pluralStringResource(Res.plurals.strength_superset_heading, n, n)}", style = MaterialTheme.typography.labelLarge)
            // Each exercise reads its own last-time sets and best by id. Without them it gets an
            // empty list or null.
            superset.exercises.forEach { ex ->
                ExerciseRows(ex, ghosts[ex.id].orEmpty(), bests[ex.id], active, actions) { onRemove(ex) }
            }
            // One round adds one work set to each exercise, in the superset's order.
            TextButton(onClick = { superset.exercises.forEach { actions.onEdit(addSetCommand(it), false) } }) { Text(stringResource(Res.string.strength_add_round)) }
        }
    }
}

/**
 * An exercise's heading and menu, its target, load, notes, last time, best and record lines, then
 * a header and one row per set. It also holds the notes and remove-set dialogs.
 */
@Composable
private fun ExerciseRows(
    exercise: SessionExercise,
    ghosts: List<PreviousSetDto>,
    best: ExerciseBestDto?,
    active: Boolean,
    actions: SetActions,
    onRemove: () -> Unit,
) {
    // Only the open flag of the menu.
    val menu = remember { mutableStateOf(false) }
    // Null while the notes dialog is closed. Otherwise it holds the text being typed.
    val notes = remember { mutableStateOf<String?>(null) }
    // The set that waits for confirmation of its removal.
    val removeSet = remember { mutableStateOf<SessionSet?>(null) }
    // Resolved once and shared by the set marks and the last-time line.
    val warmupShort = stringResource(Res.string.strength_set_warmup_short)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The name is bold when this card or superset holds the active set.
        Text(exercise.name, Modifier.weight(1f), fontWeight = if (active) FontWeight.Bold else FontWeight.Normal)
        // The menu's icon is labelled for screen readers.
        IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, stringResource(Res.string.strength_exercise_menu)) }
        // Each entry closes the menu before acting.
        DropdownMenu(menu.value, { menu.value = false }) {
            DropdownMenuItem(text = ComposableSingletonsStrengthScreenKt.changeExerciseMenuText, onClick = { menu.value = false; actions.onChange(exercise) })
            // -1 moves the block up and 1 moves it down. Each is enabled only when the move would
            // produce commands.
            DropdownMenuItem(text = ComposableSingletonsStrengthScreenKt.moveUpMenuText, onClick = { menu.value = false; actions.onMove(exercise, -1) }, enabled = actions.canMove(exercise, -1))
            DropdownMenuItem(text = ComposableSingletonsStrengthScreenKt.moveDownMenuText, onClick = { menu.value = false; actions.onMove(exercise, 1) }, enabled = actions.canMove(exercise, 1))
            // Adds a work set at the end, the same command as the superset's round.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_add_set)) }, onClick = { menu.value = false; actions.onEdit(addSetCommand(exercise), false) })
            // Offered only when the exercise has a work set. The drop goes after the last one, and
            // nothing is sent when addDropCommand gives null.
            exercise.sets.lastOrNull { SetType.of(it.set_type) == SetType.Normal }?.let { work ->
                DropdownMenuItem(text = { Text(stringResource(Res.string.strength_add_drop)) }, onClick = { menu.value = false; addDropCommand(exercise, work.id)?.let { actions.onEdit(it, false) } })
            }
            // Only the last set can be removed from here, and that takes confirmation.
            exercise.sets.lastOrNull()?.let { last ->
                DropdownMenuItem(text = { Text(stringResource(Res.string.strength_remove_set)) }, onClick = { menu.value = false; removeSet.value = last })
            }
            // The dialog opens with the current notes, so editing starts from them.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_notes_for)) }, onClick = { menu.value = false; notes.value = exercise.notes })
            // Passed up so the confirmation is shown by the live view.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_remove_exercise)) }, onClick = { menu.value = false; onRemove() })
        }
    }
    // The target line, given the wording for drops that come last.
    Text(target(exercise, stringResource(Res.string.strength_drops_last)), style = MaterialTheme.typography.bodySmall)
    // Shown only when there is a load line.
    loadLine(exercise)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    // Notes are shown in italics when there are any.
    if (exercise.notes.isNotEmpty()) Text(exercise.notes, style = MaterialTheme.typography.bodySmall, fontStyle = FontStyle.Italic)
    // Shown only when last time's sets yield a line.
    lastTimeLine(ghosts, warmupShort)?.let { Text("${stringResource(Res.string.strength_last_time)}: $it", style = MaterialTheme.typography.bodySmall) }
    // The best ever, when one is known.
    best?.let { Text("${stringResource(Res.string.strength_best)}: ${bestText(it)}", style = MaterialTheme.typography.bodySmall) }
    // The new-record mark, judged from the sets against the known best.
    if (newPr(exercise, best)) Text(stringResource(Res.string.strength_new_pr), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
    // One mark per set, read by index below, so marks and sets must line up one to one.
    val marks = setMarks(exercise.sets)
    // The column header appears only when there are sets.
    if (exercise.sets.isNotEmpty()) Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // The set column has a fixed width and the other three share the rest, matching the row
        // layout below.
        Text(stringResource(Res.string.strength_col_set), Modifier.width(32.dp), style = MaterialTheme.typography.labelSmall)
        Text(stringResource(Res.string.strength_col_kg), Modifier.weight(1f), style = MaterialTheme.typography.labelSmall)
        Text(stringResource(Res.string.strength_col_reps), Modifier.weight(1f), style = MaterialTheme.typography.labelSmall)
        Text(stringResource(Res.string.strength_rpe), Modifier.weight(1f), style = MaterialTheme.typography.labelSmall)
    }
    // A row is bold when its set is the active one.
    exercise.sets.forEachIndexed { i, set ->
        SetRow(exercise, set, marks[i], warmupShort, set.id == actions.activeSetId, actions)
    }
    // Done sends what was typed. Dismissing drops it, leaving the notes as they were.
    notes.value?.let { typed ->
        AlertDialog(
            onDismissRequest = { notes.value = null },
            title = { Text(stringResource(Res.string.strength_notes_for)) },
            text = { OutlinedTextField(typed, { notes.value = it }, placeholder = { Text(stringResource(Res.string.strength_notes_hint)) }) },
            confirmButton = { TextButton(onClick = { notes.value = null; actions.onNotes(exercise, typed) }, content = ComposableSingletonsStrengthScreenKt.doneButtonText) },
        )
    }
    // Confirming removes that set by id. Dismissing keeps it.
    removeSet.value?.let { set ->
        AlertDialog(
            onDismissRequest = { removeSet.value = null },
            title = { Text(stringResource(Res.string.strength_remove_set_title)) },
            confirmButton = { TextButton(onClick = { removeSet.value = null; actions.onRemoveSet(set, exercise.id) }) { Text(stringResource(Res.string.strength_remove)) } },
            dismissButton = { TextButton(onClick = { removeSet.value = null }, content = ComposableSingletonsStrengthScreenKt.keepTrainingButtonText) },
        )
    }
}

/**
 * One set's row: the mark that opens the type menu, weight, reps and RPE fields, an optional hold
 * button and the done tick. A completed set also gets its failure line and the drop and failure
 * actions.
 */
@Composable
private fun SetRow(exercise: SessionExercise, set: SessionSet, mark: SetMark, warmupShort: String, current: Boolean, actions: SetActions) {
    // Null shows the stored value. Once typing starts the raw text is kept, so the field isn't
    // reformatted under the cursor. The key resets it for a different set.
    val weight = remember(set.id) { mutableStateOf<String?>(null) }
    // Same as weight, for reps.
    val reps = remember(set.id) { mutableStateOf<String?>(null) }
    // Same as weight, for RPE.
    val rpe = remember(set.id) { mutableStateOf<String?>(null) }
    // The type menu's open flag only.
    val typeMenu = remember { mutableStateOf(false) }
    // Read each time the clock ticks. It gives seconds left and whether the hold is running.
    val hold = actions.hold(exercise, set.id)
    // Tells accessibility services what tapping the mark does.
    val typeAction = stringResource(Res.string.strength_set_type_action)
    // The set type spelled out, because the mark alone may be a short letter.
    val rowLabel = stringResource(when (SetType.of(set.set_type)) {
        SetType.Warmup -> Res.string.strength_row_warmup
        SetType.Drop -> Res.string.strength_row_drop
        SetType.Normal -> Res.string.strength_row_set
    })
    // Closes the menu and sends the set's new type as its wire value.
    val setType: (SetType) -> Unit = { t -> typeMenu.value = false; actions.onEdit(Command(update_set = UpdateSet(set_id = set.id, set_type = t.wire)), false) }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Warm-ups show the short warm-up mark, work sets their number, and drops the drop prefix
        // with their number.
        Text(
            when (mark) {
                SetMark.Warmup -> warmupShort
                is SetMark.Working -> mark.number.toString()
                is SetMark.Drop -> "${stringResource(Res.string.strength_set_drop_short)}${mark.number}"
            },
            Modifier.width(32.dp).clickable(onClickLabel = typeAction) { typeMenu.value = true }.semantics { contentDescription = rowLabel },
            fontWeight = if (current) FontWeight.Bold else FontWeight.Normal,
        )
        // The three types plus to-failure, which sends its own command and doesn't change the
        // type.
        DropdownMenu(typeMenu.value, { typeMenu.value = false }) {
            // Changes the set to a warm-up.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_row_warmup)) }, onClick = { setType(SetType.Warmup) })
            // Changes the set to a work set.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_row_set)) }, onClick = { setType(SetType.Normal) })
            // Changes the set to a drop set.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_row_drop)) }, onClick = { setType(SetType.Drop) })
            // Marks the set as taken to failure, as the button under a completed set does.
            DropdownMenuItem(text = { Text(stringResource(Res.string.strength_set_failure)) }, onClick = { typeMenu.value = false; actions.onEdit(failureCommand(set), false) })
        }
        // A decimal comma is read as the point that the fields parse.
        OutlinedTextField(fieldText(weight.value, set.weight_kg), { typed ->
            val decimal = typed.replace(',', '.')
            // The typed text is kept with its comma already replaced, so the field shows a point.
            weight.value = decimal
            // Every keystroke sends an edit of this field, by its name, with the text as typed.
            actions.onEdit(numberEdit(set.id, "weight_kg", decimal), false)
        }, Modifier.weight(1f), label = { Text(stringResource(Res.string.strength_field_weight)) }, singleLine = true)
        // Reps are whole numbers, passed as a double only to share fieldText. Commas are not
        // replaced here.
        OutlinedTextField(fieldText(reps.value, set.reps?.toDouble()), {
            // Kept as typed, and sent on every keystroke like the other fields.
            reps.value = it
            actions.onEdit(numberEdit(set.id, "reps", it), false)
        }, Modifier.weight(1f), label = { Text(stringResource(Res.string.strength_field_reps)) }, singleLine = true)
        // Same handling as weight: a comma becomes a point before it is kept and sent.
        OutlinedTextField(fieldText(rpe.value, set.rpe), { typed ->
            val decimal = typed.replace(',', '.')
            // The text is stored with its point, so the field shows what was sent.
            rpe.value = decimal
            // Each change is sent as an edit of the RPE field.
            actions.onEdit(numberEdit(set.id, "rpe", decimal), false)
        }, Modifier.weight(1f), label = { Text(stringResource(Res.string.strength_field_rpe)) }, singleLine = true)
        // Shown for a set with a known hold, or for any set of an exercise with hold seconds.
        if (hold != null || holdSeconds(exercise) != null) {
            // A running hold offers to stop and any other offers to start.
            val holdLabel = stringResource(if (hold?.second == true) Res.string.strength_hold_stop else Res.string.strength_hold_start)
            // Shows the seconds left, or the full hold length before it has begun.
            TextButton(onClick = { actions.onHoldToggle(exercise, set.id) }, Modifier.semantics { contentDescription = holdLabel }) { Text("${hold?.first ?: holdSeconds(exercise)} s") }
        }
        // The label tells whether the set is completed or can be marked done.
        val doneLabel = stringResource(if (set.completed) Res.string.strength_set_completed else Res.string.strength_mark_done)
        // Ticking and unticking go through the row callback, which treats them differently.
        Checkbox(set.completed, { actions.onTick(set.id, it) }, Modifier.semantics { contentDescription = doneLabel })
    }
    // The failure mark appears only once the set is done.
    if (set.completed && set.to_failure) ComposableSingletonsStrengthScreenKt.setFailureText()
    // Only completed work sets offer a drop after them, or marking them as to failure.
    if (set.completed && SetType.of(set.set_type) == SetType.Normal) {
        // The drop goes after this set. Nothing is sent when addDropCommand gives null.
        Row {
            // Adds a drop after this completed set, when addDropCommand yields one.
            TextButton(onClick = { addDropCommand(exercise, set.id)?.let { actions.onEdit(it, false) } }, content = ComposableSingletonsStrengthScreenKt.addDropButtonText)
            // Marks this completed set as taken to failure.
            TextButton(onClick = { actions.onEdit(failureCommand(set), false) }) { Text(stringResource(Res.string.strength_failure_action)) }
        }
    }
}

/**
 * The result of a saved workout: name, duration, sets, volume, muscles and records, with Done to
 * return.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SavedSummary(log: StrengthLogResultDto, done: () -> Unit) {
    // The top bar has no back button, so Done is the way out.
    Scaffold(topBar = ComposableSingletonsStrengthScreenKt.savedTopBar) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The saved workout's name as the heading.
            Text(log.name, style = MaterialTheme.typography.titleLarge)
            // Minutes aren't wrapped into hours, so 3725 seconds shows as "62:05". The line is
            // left out when there is no duration.
            log.durationSeconds?.let { Text("${stringResource(Res.string.strength_summary_duration)}: ${it / 60}:${(it % 60).toString().padStart(2, '0')}") }
            // The count of sets picks the plural form.
            Text(pluralStringResource(Res.plurals.strength_sets_done, log.sets, log.sets))
            // The total volume in kilograms.
            Text("${stringResource(Res.string.strength_summary_volume)}: ${fmtKg(log.volumeKg)} ${stringResource(Res.string.strength_kg)}")
            // Muscles are listed only when there are some.
            if (log.primaryMuscles.isNotEmpty()) Text("${stringResource(Res.string.strength_summary_muscles)}: ${log.primaryMuscles.joinToString()}")
            // The heading appears only when there are records.
            if (log.records.isNotEmpty()) Text(stringResource(Res.string.strength_records), style = MaterialTheme.typography.titleSmall)
            // Each record shows its value in kilograms.
            log.records.forEach { r ->
                Text("${r.name}: ${fmtKg(r.value)} ${stringResource(Res.string.strength_kg)}")
                // Only weight and e1rm records get a caption; any other kind shows the value
                // alone.
                when (r.kind) { "weight" -> Res.string.strength_record_weight; "e1rm" -> Res.string.strength_record_e1rm; else -> null }
                    ?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
            }
            // Clears the result and returns to the list.
            Button(onClick = done, content = ComposableSingletonsStrengthScreenKt.doneButtonText)
        }
    }
}

/**
 * A list of past logs, or a line saying there are none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StrengthHistory(logs: List<StrengthLogSummaryDto>, back: () -> Unit) {
    // The system back does what the top bar's back does.
    SystemBack(back)
    Scaffold(topBar = {
        TopAppBar(
            title = ComposableSingletonsStrengthScreenKt.historyTitle,
            navigationIcon = { IconButton(onClick = back, content = ComposableSingletonsStrengthScreenKt.historyBackIcon) },
        )
    }) { padding ->
        if (logs.isEmpty()) {
            // An empty list, including one from a failed read, shows only this line.
            Text(stringResource(Res.string.strength_empty_history), Modifier.padding(padding).padding(16.dp))
            // Stops here so the list isn't built.
            return@Scaffold
        }
        // Draws each log's card by index.
        val item = HistoryItem(logs)
        LazyColumn(Modifier.fillMaxSize().padding(padding).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by log id, so a row keeps its place when the list changes.
            items(logs.size, key = HistoryKey({ it.id }, logs), contentType = HistoryContentType({ "log" }, logs)) { i -> with(item) { Content(i) } }
        }
    }
}

/** One past log: its name and date, then a line of sets per exercise. */
@Composable
internal fun HistoryCard(log: StrengthLogSummaryDto) {
    // Resolved once for every line in the card.
    val warmupShort = stringResource(Res.string.strength_set_warmup_short)
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            // The log's name in bold.
            Text(log.name, fontWeight = FontWeight.Bold)
            // The date appears only when the log has one.
            log.date?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            // Each logged set is turned into a last-time set, so the line reads as the live view's
            // last-time line does. When the line is null the exercise's name stands alone.
            log.exercises.forEach { ex ->
                val line = lastTimeLine(ex.sets.map { PreviousSetDto(it.setNumber, it.setType, it.weightKg, it.reps, it.durationSeconds) }, warmupShort)
                // The name and the line are joined by a colon, or the name shows alone when there
                // is no line.
                Text(listOfNotNull(ex.name, line).joinToString(": "), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** The picker's types: the catalogue's category each shows, none for all. */
private val exerciseTypes = listOf(
    null to Res.string.strength_type_all,
    "strength" to Res.string.strength_type_strength,
    "core" to Res.string.strength_type_core,
    "mobility" to Res.string.strength_type_mobility,
    "plyometrics" to Res.string.strength_type_plyometrics,
    "yoga" to Res.string.strength_type_yoga,
)

/** The exercise catalogue: a search field and the types over the exercises that match both; a tap picks one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExercisePicker(api: AthleteApi, title: StringResource, back: () -> Unit, onPick: (CatalogExerciseDto) -> Unit) {
    // Null until the catalogue has been read.
    val catalog = remember { mutableStateOf<List<CatalogExerciseDto>?>(null) }
    // Read once per api. A failure gives an empty catalogue, which shows the "no exercises found"
    // text.
    LaunchedEffect(api) { catalog.value = runCatching { api.exerciseCatalog() }.getOrElse { emptyList() } }
    // The search starts empty, which matches every name.
    val search = remember { mutableStateOf("") }
    // Null stands for all types.
    val type = remember { mutableStateOf<String?>(null) }
    // The top bar's back closes the catalogue without picking.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(title)) },
            navigationIcon = { IconButton(onClick = back, content = ComposableSingletonsStrengthScreenKt.workoutBackIcon) },
        )
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp)) {
            // Filters as it is typed.
            OutlinedTextField(search.value, { search.value = it }, Modifier.fillMaxWidth(), placeholder = ComposableSingletonsStrengthScreenKt.searchExercisesText, singleLine = true)
            // The chips scroll sideways when they don't fit.
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The chip whose category matches is shown selected. Tapping a chip picks its
                // category, or null for all.
                exerciseTypes.forEach { (category, label) ->
                    FilterChip(type.value == category, { type.value = category }, label = { Text(stringResource(label)) })
                }
            }
            // The category must match unless the type is all, and the name must contain the
            // trimmed search, ignoring case. Until the catalogue arrives nothing below the chips
            // is drawn.
            val shown = catalog.value?.filter { (type.value == null || it.category == type.value) && it.name.contains(search.value.trim(), ignoreCase = true) } ?: return@Column
            // Shown when nothing matches both the type and the search.
            if (shown.isEmpty()) Text(stringResource(Res.string.strength_no_exercises_found), Modifier.padding(vertical = 12.dp))
            // A tap on an item passes its entry to the pick action.
            val item = ExercisePickerItem(shown, onPick)
            // Fills the rest of the screen below the chips.
            LazyColumn(Modifier.fillMaxSize()) {
                // Rows are keyed by exercise name, and every row shares one content type.
                items(shown.size, key = ExercisePickerKey({ it.name }, shown), contentType = ExercisePickerContentType(ExercisePickerNoContentType, shown)) { i -> with(item) { Content(i) } }
            }
        }
    }
}

/** Seconds as "m:ss". */
private fun minutes(seconds: Int): String = "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"

/** A new work set at the end of the exercise. */
private fun addSetCommand(ex: SessionExercise): Command =
    Command(add_set = AddSet(exercise_id = ex.id, set_ = SessionSet(id = newStrengthId(), set_type = SetType.Normal.wire)))

/** An ISO instant as the local wall-clock time "HH:mm", or null when it can't be read. */
private fun clockTime(iso: String): String? =
    runCatching { Instant.parse(iso).toLocalDateTime(TimeZone.currentSystemDefault()) }.getOrNull()
        ?.let { "${it.hour.toString().padStart(2, '0')}:${it.minute.toString().padStart(2, '0')}" }
