package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.WorkoutDetailDto
import app.caltetor.athlete.data.WorkoutFeedbackRequest
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.wdetail_marked_syncing
import app.caltetor.athlete.resources.wdetail_request_failed
import app.caltetor.athlete.resources.wdetail_withdraw
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

private enum class WorkoutDialog { Complete, Skip, Sick, Injured, Reschedule }

/** One planned workout: targets, steps and the athlete's actions on it (queued through the outbox). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailScreen(
    api: AthleteApi,
    outbox: AthleteOutbox,
    workoutId: String,
    onBack: () -> Unit,
) {
    val c = ComposableSingletonsWorkoutDetailScreen
    val scope = rememberCoroutineScope()
    val state = rememberLoad(workoutId) { api.workout(workoutId) }
    val updated = remember(workoutId) { mutableStateOf<WorkoutDetailDto?>(null) }
    val showReschedule = remember { mutableStateOf(false) }
    val rescheduleError = remember { mutableStateOf<String?>(null) }
    val rescheduling = remember { mutableStateOf(false) }
    var dialog by remember { mutableStateOf<WorkoutDialog?>(null) }
    var marked by remember(workoutId) { mutableStateOf(false) }
    Scaffold(topBar = {
        TopAppBar(title = c.workoutTitle, navigationIcon = { IconButton(onClick = onBack, content = c.backIcon) })
    }) { padding ->
        when (state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(state.message, state.retry)
            is Loadable.Ready -> {
                val w = updated.value ?: state.value
                Column(
                    Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(w.name ?: sportLabel(w.sportType), style = MaterialTheme.typography.titleLarge)
                    Text(listOf(DateFormatsLine(w.scheduledDate), sportLabel(w.sportType)).joinToString(" · "))
                    w.description?.let { Text(it) }
                    IntervalList(w.intervals, w.sportType)
                    if (w.status == "completed") remember(api) { adherenceExplanations(api) }.Section(w.id)
                    val done = marked || w.status == "completed"
                    if (marked) Text(stringResource(Res.string.wdetail_marked_syncing))
                    if (!done && w.status == "pending") {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { dialog = WorkoutDialog.Complete }, content = c.markCompleteButtonContent)
                            OutlinedButton(onClick = { dialog = WorkoutDialog.Skip }, content = c.skipButtonContent)
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = { dialog = WorkoutDialog.Sick }, content = c.sickButtonContent)
                            OutlinedButton(onClick = { dialog = WorkoutDialog.Injured }, content = c.injuredButtonContent)
                        }
                        if (w.requestedDate == null) {
                            OutlinedButton(onClick = { showReschedule.value = true }, content = c.requestDayButtonContent)
                        } else {
                            TextButton(onClick = { scope.launch { cancelRescheduleAndUpdate(api, w.id, updated) } }) {
                                Text(stringResource(Res.string.wdetail_withdraw))
                            }
                        }
                    }
                    if (showReschedule.value) {
                        RescheduleDialog(rescheduleError.value, rescheduling.value, { showReschedule.value = false }) { date, note ->
                            rescheduling.value = true
                            scope.launch {
                                requestRescheduleAndReport(api, w.id, date, note, updated, showReschedule, rescheduleError, rescheduling)
                            }
                        }
                    }
                    dialog?.let { d ->
                        NoteDialog(
                            title = when (d) {
                                WorkoutDialog.Complete -> c.howDidItGoTitle
                                WorkoutDialog.Skip -> c.skipTitle
                                else -> c.workoutTitle
                            },
                            confirm = when (d) {
                                WorkoutDialog.Complete -> c.doneButtonContent
                                WorkoutDialog.Skip -> c.skipConfirmButtonContent
                                else -> c.missedConfirmButtonContent
                            },
                            onDismiss = { dialog = null },
                        ) { note ->
                            dialog = null
                            marked = true
                            scope.launch {
                                when (d) {
                                    WorkoutDialog.Complete -> completeAndSendFeedback(outbox, w.id, null, note)
                                    WorkoutDialog.Skip -> enqueueSkipWorkout(outbox, w.id, note.orEmpty())
                                    WorkoutDialog.Sick -> enqueueMissWorkout(outbox, w.id, false, note.orEmpty())
                                    WorkoutDialog.Injured -> enqueueMissWorkout(outbox, w.id, true, note.orEmpty())
                                    WorkoutDialog.Reschedule -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DateFormatsLine(iso: String): String = app.caltetor.core.domain.DateFormats.date(iso)

@Composable
private fun NoteDialog(
    title: @Composable () -> Unit,
    confirm: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (String?) -> Unit,
) {
    var note by remember { mutableStateOf("") }
    val c = ComposableSingletonsWorkoutDetailScreen
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = { OutlinedTextField(note, { note = it }, label = c.completeNoteLabel) },
        confirmButton = { TextButton(onClick = { onConfirm(note.ifBlank { null }) }, content = confirm) },
        dismissButton = { TextButton(onClick = onDismiss, content = c.completeCancelButtonContent) },
    )
}

@Composable
private fun RescheduleDialog(error: String?, busy: Boolean, onDismiss: () -> Unit, onSend: (String, String?) -> Unit) {
    var date by remember { mutableStateOf("") }
    var note by remember { mutableStateOf("") }
    val c = ComposableSingletonsWorkoutDetailScreen
    AlertDialog(
        onDismissRequest = onDismiss,
        title = c.requestDayTitle,
        text = {
            Column {
                OutlinedTextField(date, { date = it }, singleLine = true)
                OutlinedTextField(note, { note = it }, label = c.whyOptionalLabel)
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = !busy && date.isNotBlank(), onClick = { onSend(date.trim(), note.ifBlank { null }) }, content = c.requestDayButtonContent)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = c.requestDayCancelButtonContent) },
    )
}

/**
 * Queues the workout completion in the outbox and, when the athlete gave a
 * feeling or notes, a follow-up `Feedback` op queued after it.
 */
internal suspend fun completeAndSendFeedback(
    outbox: AthleteOutbox,
    workoutId: String,
    feeling: String?,
    notes: String?,
) {
    // Completion is queued before the feedback for the same workout.
    outbox.enqueue(
        AthleteOp.CompleteWorkout(clientRef = AthleteOutbox.newClientRef(), workoutId = workoutId)
    )
    // An empty string still counts as given. Feedback is skipped only when both values are null.
    if (feeling != null || notes != null) {
        outbox.enqueue(
            AthleteOp.Feedback(
                clientRef = AthleteOutbox.newClientRef(), workoutId = workoutId,
                request = WorkoutFeedbackRequest(
                    feeling = feeling, athleteNotes = notes, completed = true,
                ),
            )
        )
    }
}

/**
 * Queues the skip and its reason under a fresh client ref.
 */
private suspend fun enqueueSkipWorkout(outbox: AthleteOutbox, workoutId: String, reason: String) {
    outbox.enqueue(
        AthleteOp.SkipWorkout(clientRef = AthleteOutbox.newClientRef(), workoutId = workoutId,
            reason = reason)
    )
}

// Queues the "missed workout" report in the outbox so it syncs once a connection is available.
private suspend fun enqueueMissWorkout(outbox: AthleteOutbox, workoutId: String, injured: Boolean, note: String) {
    // A new client ref is made on every call, so two calls queue two separate ops.
    outbox.enqueue(
        AthleteOp.MissWorkout(AthleteOutbox.newClientRef(), workoutId, injured, note)
    )
}

/** Requests a reschedule of the workout to `date`. On success the returned record
 *  replaces the local view and the reschedule dialog closes; on failure the error
 *  message (or a generic one) is shown. The in-progress flag is always cleared. */
private suspend fun requestRescheduleAndReport(
    api: AthleteApi,
    workoutId: String,
    date: String,
    note: String?,
    updated: MutableState<WorkoutDetailDto?>,
    showReschedule: MutableState<Boolean>,
    rescheduleError: MutableState<String?>,
    rescheduling: MutableState<Boolean>,
) {
    // On failure the dialog stays open for a retry. The error is set only on failure, so an
    // earlier message is not cleared here.
    runCatching { api.requestReschedule(workoutId, date, note) }
        .onSuccess {
            updated.value = it
            showReschedule.value = false
        }
        .onFailure { rescheduleError.value = it.message ?: getString(Res.string.wdetail_request_failed) }
    // This runs after both result branches, so the flag clears on success and failure alike.
    rescheduling.value = false
}

/** Cancels the reschedule request; on success the server's returned record
 *  replaces the local view. Failures are ignored. */
private suspend fun cancelRescheduleAndUpdate(
    api: AthleteApi,
    workoutId: String,
    updated: MutableState<WorkoutDetailDto?>,
) {
    // The server's returned record replaces the view, not a locally edited copy, so the screen
    // shows what was stored.
    runCatching { api.cancelReschedule(workoutId) }
        .onSuccess { updated.value = it }
}
