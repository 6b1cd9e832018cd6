/*
 * Shows one planned workout and lets the athlete act on it. WorkoutDetailScreen loads the workout
 * by id and renders its details, targets, intervals and exercise blocks. It opens one note dialog
 * at a time for complete, skip, sick and injured, plus a separate reschedule dialog. Marks are
 * queued through AthleteOutbox and shown at once through a local marked state. Reschedule requests
 * and their withdrawal call AthleteApi directly, and the returned record replaces the loaded one
 * through the updated state. A pending rowing, cycling or running workout can also be started on a
 * machine through onStart.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import app.caltetor.athlete.data.PlanExerciseDto
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.erg.ErgStep
import app.caltetor.proto.v1.erg.ErgWorkout
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import app.caltetor.athlete.resources.wdetail_2_days_later
import app.caltetor.athlete.resources.wdetail_ask_coach
import app.caltetor.athlete.resources.wdetail_asked_to_move
import app.caltetor.athlete.resources.wdetail_climbing
import app.caltetor.athlete.resources.wdetail_coach_notes
import app.caltetor.athlete.resources.wdetail_currently_date
import app.caltetor.athlete.resources.wdetail_day_earlier
import app.caltetor.athlete.resources.wdetail_day_later
import app.caltetor.athlete.resources.wdetail_description
import app.caltetor.athlete.resources.wdetail_exercises
import app.caltetor.athlete.resources.wdetail_feeling
import app.caltetor.athlete.resources.wdetail_feeling_exhausted
import app.caltetor.athlete.resources.wdetail_feeling_good
import app.caltetor.athlete.resources.wdetail_feeling_great
import app.caltetor.athlete.resources.wdetail_feeling_okay
import app.caltetor.athlete.resources.wdetail_feeling_tired
import app.caltetor.athlete.resources.wdetail_fuelling
import app.caltetor.athlete.resources.wdetail_gradient
import app.caltetor.athlete.resources.wdetail_injured_title
import app.caltetor.athlete.resources.wdetail_intervals
import app.caltetor.athlete.resources.wdetail_marked
import app.caltetor.athlete.resources.wdetail_missed_prompt
import app.caltetor.athlete.resources.wdetail_rate
import app.caltetor.athlete.resources.wdetail_sending
import app.caltetor.athlete.resources.wdetail_sick_title
import app.caltetor.athlete.resources.wdetail_skip_illness
import app.caltetor.athlete.resources.wdetail_skip_injury
import app.caltetor.athlete.resources.wdetail_skip_other
import app.caltetor.athlete.resources.wdetail_skip_time
import app.caltetor.athlete.resources.wdetail_skip_weather
import app.caltetor.athlete.resources.wdetail_sport
import app.caltetor.athlete.resources.wdetail_start_on_erg
import app.caltetor.athlete.resources.wdetail_start_on_trainer
import app.caltetor.athlete.resources.wdetail_start_on_treadmill
import app.caltetor.athlete.resources.wdetail_targets
import app.caltetor.athlete.resources.wdetail_week_later
import app.caltetor.athlete.resources.wdetail_request_day
import app.caltetor.athlete.resources.plan_coach_name
import app.caltetor.athlete.resources.plan_split
import app.caltetor.athlete.resources.plan_superset
import app.caltetor.athlete.resources.plan_rest_between_rounds
import app.caltetor.athlete.resources.plan_rest
import app.caltetor.athlete.resources.plan_rpe
import app.caltetor.athlete.resources.plan_load_best
import app.caltetor.athlete.resources.plan_load_suggested
import app.caltetor.athlete.resources.plan_load_last
import app.caltetor.athlete.resources.plan_load_today
import app.caltetor.athlete.resources.plan_load_days_ago
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * Kinds of note dialog; a null dialog state means none is open.
 */
private enum class WorkoutDialog { Complete, Skip, Sick, Injured, Reschedule }

/** The feelings a completed workout can be given, with their labels. */
private val feelings = listOf(
    "great" to Res.string.wdetail_feeling_great, "good" to Res.string.wdetail_feeling_good, "okay" to Res.string.wdetail_feeling_okay,
    "tired" to Res.string.wdetail_feeling_tired, "exhausted" to Res.string.wdetail_feeling_exhausted,
)

/** The reasons a skip can be given, with their labels. */
private val skipReasons = listOf(
    "illness" to Res.string.wdetail_skip_illness, "injury" to Res.string.wdetail_skip_injury, "weather" to Res.string.wdetail_skip_weather,
    "time" to Res.string.wdetail_skip_time, "other" to Res.string.wdetail_skip_other,
)

/** The days a reschedule can move the workout by, with their labels. */
private val moves = listOf(
    -1 to Res.string.wdetail_day_earlier, 1 to Res.string.wdetail_day_later, 2 to Res.string.wdetail_2_days_later, 7 to Res.string.wdetail_week_later,
)

/**
 * A top-level value, so every recomposition passes the same lambda instance as the sick dialog
 * title.
 */
private val sickTitle: @Composable () -> Unit = { Text(stringResource(Res.string.wdetail_sick_title)) }

/**
 * Same as the sick title, for the injured dialog.
 */
private val injuredTitle: @Composable () -> Unit = { Text(stringResource(Res.string.wdetail_injured_title)) }

/**
 * One planned workout: description, coach notes, targets, steps and exercises, and the athlete's
 * actions on it (queued through the outbox). [onStart] opens the erg session of the workout's discipline.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutDetailScreen(
    api: AthleteApi,
    outbox: AthleteOutbox,
    workoutId: String,
    onBack: () -> Unit,
    onStart: ((Discipline, ErgTarget) -> Unit)? = null,
) {
    val c = ComposableSingletonsWorkoutDetailScreen
    val scope = rememberCoroutineScope()
    // Keyed only on the workout id; nothing here changes that key after an action, so later
    // changes reach the screen through updated and marked instead.
    val state = rememberLoad(workoutId) { api.workout(workoutId) }
    // Record returned by a reschedule request or its cancellation; once set it takes precedence
    // over the loaded one, and a new workout id resets it to null.
    val updated = remember(workoutId) { mutableStateOf<WorkoutDetailDto?>(null) }
    val showReschedule = remember { mutableStateOf(false) }
    // Error text from the last failed reschedule request; shown inside the reschedule dialog.
    val rescheduleError = remember { mutableStateOf<String?>(null) }
    // True while a reschedule request is in flight; the send button is disabled and relabelled
    // while it holds, and requestRescheduleAndReport clears it.
    val rescheduling = remember { mutableStateOf(false) }
    var dialog by remember { mutableStateOf<WorkoutDialog?>(null) }
    // The status a mark given here set; a skip or a miss shows it in place of "Marked done".
    var marked by remember(workoutId) { mutableStateOf<String?>(null) }
    // A mark still queued from an earlier visit shows as syncing, as the plan's row does.
    LaunchedEffect(workoutId) { if (workoutId in outbox.queuedWorkoutMarks()) marked = "completed" }
    Scaffold(topBar = {
        TopAppBar(title = c.workoutTitle, navigationIcon = { IconButton(onClick = onBack, content = c.backIcon) })
    }) { padding ->
        when (state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(state.message, state.retry)
            is Loadable.Ready -> {
                // The server's record from a reschedule call wins over the loaded one, so the
                // requested-date block and the withdraw button follow its answer.
                val w = updated.value ?: state.value
                Column(
                    Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // With no name, the sport label serves as the title.
                    Text(w.name ?: sportLabel(w.sportType), style = MaterialTheme.typography.titleLarge)
                    Text(
                        listOfNotNull(
                            DateFormatsLine(w.scheduledDate), sportLabel(w.sportType), workoutStatusLabel(w.status),
                            w.targetDuration?.let { Formats.duration(it) }, w.targetDistance?.let { Formats.distance(it) },
                        ).joinToString(" · "),
                    )
                    // The coach line needs at least one name part; one missing part leaves just
                    // the other, and both missing give no line.
                    w.coach?.let { coach ->
                        listOfNotNull(coach.firstName, coach.lastName).takeIf { it.isNotEmpty() }?.let {
                            Text(stringResource(Res.string.plan_coach_name, it.joinToString(" ")), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                    // A pending move request shows the asked-for day and its optional note above
                    // the description.
                    w.requestedDate?.let { date ->
                        Text(stringResource(Res.string.wdetail_asked_to_move), style = MaterialTheme.typography.titleSmall)
                        Text("${stringResource(Res.string.wdetail_request_day)}: ${DateFormatsLine(date)}")
                        w.rescheduleNote?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                    w.description?.let {
                        SectionLabel(stringResource(Res.string.wdetail_description))
                        Text(it)
                    }
                    w.notes?.let {
                        SectionLabel(stringResource(Res.string.wdetail_coach_notes))
                        Text(it)
                    }
                    WorkoutTargets(w)
                    // The label shows only when there are intervals, while IntervalList is called
                    // even for an empty list.
                    if (w.intervals.isNotEmpty()) SectionLabel(stringResource(Res.string.wdetail_intervals))
                    IntervalList(w.intervals, w.sportType)
                    if (w.exercises.isNotEmpty()) {
                        SectionLabel(stringResource(Res.string.wdetail_exercises))
                        // Consecutive exercises of one superset group are merged into one block
                        // before rendering.
                        exerciseBlocks(w.exercises).forEach { ExerciseBlock(it) }
                    }
                    // Shown only when the loaded or updated status is completed, not for a mark
                    // made on this visit; the helper is remembered per api instance.
                    if (w.status == "completed") remember(api) { adherenceExplanations(api) }.Section(w.id)
                    // A mark made here counts as done at once, before the outbox syncs and before
                    // the loaded status changes.
                    val done = marked != null || w.status == "completed"
                    // A completion made here, or one still queued from an earlier visit, reads as
                    // syncing. A skip, sick or injured mark shows its status label. With no local
                    // mark, only a completed workout reads as marked.
                    when (val m = marked) {
                        null -> if (w.status == "completed") Text(stringResource(Res.string.wdetail_marked))
                        "completed" -> Text(stringResource(Res.string.wdetail_marked_syncing))
                        else -> Text(workoutStatusLabel(m))
                    }
                    // The action buttons appear only for a pending workout with no local mark.
                    if (!done && w.status == "pending") {
                        // starts is true only when the sport maps to a discipline and a start
                        // handler exists; it decides which mark-complete button is filled.
                        val discipline = disciplineOf(w.sportType)
                        val starts = onStart != null && discipline != null
                        if (onStart != null && discipline != null) {
                            // The erg target is built at tap time from the workout as currently
                            // shown.
                            Button(onClick = { onStart(discipline, ergTargetOf(w, discipline)) }) {
                                Text(stringResource(when (discipline) {
                                    Discipline.ROWING -> Res.string.wdetail_start_on_erg
                                    Discipline.CYCLING -> Res.string.wdetail_start_on_trainer
                                    Discipline.RUNNING -> Res.string.wdetail_start_on_treadmill
                                }))
                            }
                        }
                        // The mark-complete button is filled unless a machine start is offered
                        // above it; skip is outlined in both cases.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // With a start on a machine as the main action, marking it done is the outlined one.
                            if (starts) OutlinedButton(onClick = { dialog = WorkoutDialog.Complete }, content = c.markCompleteOutlinedContent)
                            else Button(onClick = { dialog = WorkoutDialog.Complete }, content = c.markCompleteButtonContent)
                            OutlinedButton(onClick = { dialog = WorkoutDialog.Skip }, content = c.skipButtonContent)
                        }
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Sick and injured open the same note dialog, with different titles.
                            OutlinedButton(onClick = { dialog = WorkoutDialog.Sick }, content = c.sickButtonContent)
                            OutlinedButton(onClick = { dialog = WorkoutDialog.Injured }, content = c.injuredButtonContent)
                        }
                        // Either asking for a day or withdrawing the pending request is offered,
                        // never both at once.
                        if (w.requestedDate == null) {
                            OutlinedButton(onClick = { showReschedule.value = true }, content = c.requestDayButtonContent)
                        } else {
                            // Unlike the marks, withdrawing calls the API directly; a failure is
                            // ignored and leaves the screen as it was.
                            TextButton(onClick = { scope.launch { cancelRescheduleAndUpdate(api, w.id, updated) } }) {
                                Text(stringResource(Res.string.wdetail_withdraw))
                            }
                        }
                    }
                    if (showReschedule.value) {
                        // onSend sets the in-flight flag before the coroutine starts, so the send
                        // button disables on the same tap.
                        RescheduleDialog(w.scheduledDate, rescheduleError.value, rescheduling.value, { showReschedule.value = false }) { date, note ->
                            rescheduling.value = true
                            // On success the dialog closes and the returned record is shown; on
                            // failure it stays open with the error.
                            scope.launch {
                                requestRescheduleAndReport(api, w.id, date, note, updated, showReschedule, rescheduleError, rescheduling)
                            }
                        }
                    }
                    dialog?.let { d ->
                        // The chosen feeling (complete) or reason (skip).
                        var choice by remember(d) { mutableStateOf<String?>(null) }
                        // Each kind gets its own title, confirm and dismiss content. Complete and
                        // skip put feeling or reason chips above the note, and sick and injured
                        // put a prompt text there.
                        NoteDialog(
                            title = when (d) {
                                WorkoutDialog.Complete -> c.howDidItGoTitle
                                WorkoutDialog.Skip -> c.skipTitle
                                WorkoutDialog.Sick -> sickTitle
                                WorkoutDialog.Injured -> injuredTitle
                                else -> c.workoutTitle
                            },
                            confirm = when (d) {
                                WorkoutDialog.Complete -> c.doneButtonContent
                                WorkoutDialog.Skip -> c.skipConfirmButtonContent
                                else -> c.missedConfirmButtonContent
                            },
                            // A skip is kept by its dismissal; a sick or injured mark has its own note label and Cancel.
                            dismiss = when (d) {
                                WorkoutDialog.Complete -> c.completeCancelButtonContent
                                WorkoutDialog.Skip -> c.keepButtonContent
                                else -> c.missedCancelButtonContent
                            },
                            noteLabel = if (d == WorkoutDialog.Sick || d == WorkoutDialog.Injured) c.missedNoteLabel else c.completeNoteLabel,
                            onDismiss = { dialog = null },
                            top = {
                                when (d) {
                                    WorkoutDialog.Complete -> {
                                        Text(stringResource(Res.string.wdetail_feeling))
                                        Choices(feelings, choice) { choice = it }
                                    }
                                    WorkoutDialog.Skip -> Choices(skipReasons, choice) { choice = it }
                                    else -> Text(stringResource(Res.string.wdetail_missed_prompt))
                                }
                            },
                        ) { note ->
                            dialog = null
                            // The local mark is set before the op is queued, so the status line
                            // and the hidden buttons change immediately; Reschedule keeps the
                            // current mark.
                            marked = when (d) {
                                WorkoutDialog.Complete -> "completed"
                                WorkoutDialog.Skip -> "skipped"
                                WorkoutDialog.Sick -> "sick"
                                WorkoutDialog.Injured -> "injured"
                                WorkoutDialog.Reschedule -> marked
                            }
                            scope.launch {
                                when (d) {
                                    WorkoutDialog.Complete -> completeAndSendFeedback(outbox, w.id, choice, note)
                                    // The chosen reason and the note are joined with ": " after
                                    // dropping nulls; e.g. weather and "storm" give "weather:
                                    // storm", and no reason and no note give an empty string.
                                    WorkoutDialog.Skip -> enqueueSkipWorkout(outbox, w.id, listOfNotNull(choice, note).joinToString(": "))
                                    // Sick and injured queue the same op kind, told apart by the
                                    // injured flag; a missing note is sent as an empty string.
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

/** The erg discipline that runs a workout of [sport]; null where no indoor machine does. */
private fun disciplineOf(sport: String?): Discipline? = when (sport) {
    "rowing" -> Discipline.ROWING
    "cycling" -> Discipline.CYCLING
    "running" -> Discipline.RUNNING
    else -> null
}

/** The erg session's target for [w]: its steps as the PM5 hub maps an assigned workout. */
private fun ergTargetOf(w: WorkoutDetailDto, discipline: Discipline): ErgTarget = target(
    ErgWorkout(
        id = w.id, name = w.name.orEmpty(), source = "assignment", sport_type = w.sportType.orEmpty(),
        machine = when (discipline) { Discipline.ROWING -> "rower"; Discipline.CYCLING -> "bike"; Discipline.RUNNING -> "treadmill" },
        steps = w.intervals.map {
            // Intervals map to steps one by one in order; null text fields become empty strings
            // and the meter distance is converted with toInt.
            ErgStep(it.type.orEmpty(), it.durationType.orEmpty(), it.durationSeconds, it.durationMeters?.toInt(), target_type = it.targetType.orEmpty(), target_value = it.targetValue)
        },
    ),
)

/** The workout's targets that the plan set: rate, split, gradient, climbing and fuelling. */
@Composable
private fun WorkoutTargets(w: WorkoutDetailDto) {
    // Min and max are joined by a dash, collapse to one number when equal or when only one is set,
    // and give null when neither is set; e.g. 20 and 24 give 20–24, and 22 and 22 give 22.
    val rate = listOfNotNull(w.targetStrokeRateMin, w.targetStrokeRateMax).distinct().joinToString("–").ifEmpty { null }
    val lines = listOfNotNull(
        rate?.let { "${stringResource(Res.string.wdetail_rate)}: $it" },
        w.targetSplitSeconds?.let { stringResource(Res.string.plan_split, Formats.duration(it)) },
        w.targetGradientPercent?.let { "${stringResource(Res.string.wdetail_gradient)}: ${Formats.trimmed(it, 1)} %" },
        w.targetElevationGainM?.let { "${stringResource(Res.string.wdetail_climbing)}: $it m" },
        w.targetCarbsGPerHour?.let { "${stringResource(Res.string.wdetail_fuelling)}: $it g/h" },
    )
    // With no target lines the whole section is left out, including the sport line.
    if (lines.isEmpty()) return
    SectionLabel(stringResource(Res.string.wdetail_targets))
    Text("${stringResource(Res.string.wdetail_sport)}: ${sportLabel(w.sportType)}")
    lines.forEach { Text(it) }
}

/** Exercises one by one, those sharing a superset group together, in plan order. */
private fun exerciseBlocks(exercises: List<PlanExerciseDto>): List<PlanExerciseBlock> {
    // Built in one pass, so a block can only grow at the end of the list.
    val blocks = mutableListOf<PlanExerciseBlock>()
    for (e in exercises) {
        val last = blocks.lastOrNull()
        val group = e.supersetGroup
        when {
            group == null -> blocks += PlanExerciseBlock.Single(e)
            // Only an adjacent exercise with the same group joins a superset. A, A, B, A gives
            // three blocks, and a grouped exercise after a single one starts a new block. The list
            // is immutable, so the block is replaced by a copy holding the extra exercise.
            last is PlanExerciseBlock.Superset && last.label == group -> blocks[blocks.lastIndex] = last.copy(exercises = last.exercises + e)
            else -> blocks += PlanExerciseBlock.Superset(group, listOf(e))
        }
    }
    return blocks
}

@Composable
private fun ExerciseBlock(block: PlanExerciseBlock) {
    when (block) {
        is PlanExerciseBlock.Single -> ExerciseRow(block.exercise)
        is PlanExerciseBlock.Superset -> Column {
            Text("${stringResource(Res.string.plan_superset)} ${block.label}", style = MaterialTheme.typography.titleSmall)
            block.exercises.forEach { ExerciseRow(it) }
            // Rest between rounds is read from the last exercise of the superset only.
            block.exercises.lastOrNull()?.restSeconds?.let {
                Text("${stringResource(Res.string.plan_rest_between_rounds)}: ${Formats.duration(it)}", style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** One exercise: sets and reps (or time), rest and RPE, and the suggested load with the last time lifted. */
@Composable
private fun ExerciseRow(e: PlanExerciseDto) {
    Column(Modifier.padding(vertical = 4.dp)) {
        Text(e.name, style = MaterialTheme.typography.titleSmall)
        // Rep range as min–max, a single number when they are equal or one is missing, and empty
        // when neither is set.
        val reps = listOfNotNull(e.repRangeMin, e.repRangeMax).distinct().joinToString("–")
        Text(
            listOfNotNull(
                listOfNotNull(e.sets?.toString(), reps.ifEmpty { e.durationSeconds?.let { Formats.duration(it) } }).joinToString(" × ").ifEmpty { null },
                e.restSeconds?.let { stringResource(Res.string.plan_rest, Formats.duration(it)) },
                e.rpe?.let { stringResource(Res.string.plan_rpe, it.toInt()) },
            ).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
        )
        e.suggestedLoad?.let { load ->
            val label = if (load.fromRecord) Res.string.plan_load_best else Res.string.plan_load_suggested
            Text("${stringResource(label)}: ${Formats.trimmed(load.weightKg, 1)} kg", style = MaterialTheme.typography.bodySmall)
            load.previous?.let { last ->
                val ago = last.performedAt?.let { at ->
                    runCatching { java.time.LocalDate.parse(at.take(10)).until(java.time.LocalDate.now(), java.time.temporal.ChronoUnit.DAYS).toInt() }.getOrNull()
                }
                Text(
                    listOfNotNull(
                        "${stringResource(Res.string.plan_load_last)}: ${Formats.trimmed(last.weightKg, 1)} kg × ${last.reps}",
                        ago?.let { if (it == 0) stringResource(Res.string.plan_load_today) else pluralStringResource(Res.plurals.plan_load_days_ago, it, it) },
                    ).joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        e.notes?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

/** Chips of [options] (value to label); tapping the chosen one again clears it. */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun Choices(options: List<Pair<String, StringResource>>, chosen: String?, onChoose: (String?) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { (value, label) ->
            FilterChip(selected = chosen == value, onClick = { onChoose(value.takeIf { it != chosen }) }, label = { Text(stringResource(label)) })
        }
    }
}

@Composable
private fun NoteDialog(
    title: @Composable () -> Unit,
    confirm: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    dismiss: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    noteLabel: @Composable () -> Unit,
    onDismiss: () -> Unit,
    top: @Composable () -> Unit = {},
    onConfirm: (String?) -> Unit,
) {
    // The note starts empty each time the dialog enters composition, and a blank note is passed on
    // as null.
    var note by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                top()
                OutlinedTextField(note, { note = it }, label = noteLabel)
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(note.ifBlank { null }) }, content = confirm) },
        dismissButton = { TextButton(onClick = onDismiss, content = dismiss) },
    )
}

@Composable
private fun RescheduleDialog(scheduled: String, error: String?, busy: Boolean, onDismiss: () -> Unit, onSend: (String, String?) -> Unit) {
    // The move chips and the text field share this state, so picking a chip fills the field.
    var date by remember { mutableStateOf("") }
    var note by remember { mutableStateOf("") }
    val c = ComposableSingletonsWorkoutDetailScreen
    AlertDialog(
        onDismissRequest = onDismiss,
        title = c.requestDayTitle,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(Res.string.wdetail_currently_date, DateFormatsLine(scheduled)))
                // Move chips are offered only when the first ten characters of the scheduled date
                // parse as an ISO date. Each chip's value is that date shifted by its move, so 2
                // days later from a Monday gives Wednesday's ISO date.
                val from = runCatching { LocalDate.parse(scheduled.take(10)) }.getOrNull()
                if (from != null) {
                    // A typed date equal to a chip's value shows that chip as selected, and
                    // deselecting a chip empties the field.
                    Choices(moves.map { (days, label) -> from.plus(DatePeriod(days = days)).toString() to label }, date.takeIf { it.isNotEmpty() }) { date = it.orEmpty() }
                }
                OutlinedTextField(date, { date = it }, singleLine = true)
                OutlinedTextField(note, { note = it }, label = c.whyOptionalLabel)
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(enabled = !busy && date.isNotBlank(), onClick = { onSend(date.trim(), note.ifBlank { null }) }) {
                Text(stringResource(if (busy) Res.string.wdetail_sending else Res.string.wdetail_ask_coach))
            }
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
