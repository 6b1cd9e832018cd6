/*
 * Builds a Compose screen for editing a PM5 workout's name, machine, drag factor and step list,
 * all held in screen-local state. On every recomposition the current machine, steps and drag
 * factor go through Pm5Mapper.build, and the resulting Pm5Result drives the preview panel and
 * enables the save and row buttons. Editing flows upward: StepEditor and blockEditorContent hold
 * no state and hand a modified copy of their Pm5Step to an onChange callback, and a block rebuilds
 * its child list around the changed child. Saving and deleting run in the screen's coroutine
 * scope. NumberField and ClockField keep their own text, so partial input survives recomposition.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgMapping
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.pm5_add_block
import app.caltetor.athlete.resources.pm5_add_rest
import app.caltetor.athlete.resources.pm5_add_work
import app.caltetor.athlete.resources.pm5_builder_name
import app.caltetor.athlete.resources.pm5_builder_title
import app.caltetor.athlete.resources.pm5_delete_workout
import app.caltetor.athlete.resources.pm5_drag_factor
import app.caltetor.athlete.resources.pm5_duration_calories
import app.caltetor.athlete.resources.pm5_duration_distance
import app.caltetor.athlete.resources.pm5_duration_open
import app.caltetor.athlete.resources.pm5_duration_time
import app.caltetor.athlete.resources.pm5_machine
import app.caltetor.athlete.resources.pm5_not_programmable
import app.caltetor.athlete.resources.pm5_on_pm5
import app.caltetor.athlete.resources.pm5_rate_from
import app.caltetor.athlete.resources.pm5_rate_to
import app.caltetor.athlete.resources.pm5_remove_step
import app.caltetor.athlete.resources.pm5_repeat_times
import app.caltetor.athlete.resources.pm5_rest_watts
import app.caltetor.athlete.resources.pm5_row_on_pm5
import app.caltetor.athlete.resources.pm5_save
import app.caltetor.athlete.resources.pm5_save_error
import app.caltetor.athlete.resources.pm5_step_cooldown
import app.caltetor.athlete.resources.pm5_step_rest
import app.caltetor.athlete.resources.pm5_step_warmup
import app.caltetor.athlete.resources.pm5_step_work
import app.caltetor.athlete.resources.pm5_target_pace
import app.caltetor.athlete.resources.pm5_value_calories
import app.caltetor.athlete.resources.pm5_value_meters
import app.caltetor.athlete.resources.pm5_value_time
import app.caltetor.athlete.resources.rows_bpm_field
import app.caltetor.athlete.resources.rows_bpm_to
import app.caltetor.athlete.resources.rows_m_heart_rate
import app.caltetor.athlete.resources.rows_m_pace
import app.caltetor.athlete.resources.rows_m_watts
import app.caltetor.athlete.resources.rows_split_to
import app.caltetor.athlete.resources.rows_target_none
import app.caltetor.athlete.resources.rows_target_zone
import app.caltetor.athlete.resources.rows_watts_field
import app.caltetor.athlete.resources.rows_watts_to
import app.caltetor.athlete.resources.rows_zone_n
import app.caltetor.core.pm5.Pm5Mapper
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Result
import app.caltetor.core.pm5.Pm5Source
import app.caltetor.core.pm5.Pm5Step
import app.caltetor.proto.v1.erg.ErgWorkout
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Held at file level, so every call site passes the same lambda instance; it only shows the
 * localized title.
 */
private val pm5BuilderTitle: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_builder_title))
}

/**
 * The content description uses the shared back string, so screen readers announce the icon.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(Res.string.common_back)
    )
}

private val pm5BuilderName: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_builder_name))
}

private val pm5DragFactor: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_drag_factor))
}

/**
 * The RowScope receiver matches the content slot of OutlinedButton and Button, which is where
 * these label lambdas are passed.
 */
private val outlinedAddWork: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_work))
}

private val outlinedAddRest: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_rest))
}

private val outlinedAddBlock: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_block))
}

private val buttonSave: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_save))
}

private val outlinedRowOnPm5: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_row_on_pm5))
}

private val textDeleteWorkout: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_delete_workout))
}

private val pm5RepeatTimes: @Composable () -> Unit = {
    Text(stringResource(Res.string.pm5_repeat_times))
}

/**
 * Same text as outlinedAddWork, kept as a separate value for the TextButtons inside a repeat
 * block's card.
 */
private val textAddWork: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_work))
}

private val textAddRest: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.pm5_add_rest))
}

/**
 * The PM5 workout builder: name, machine, drag factor and steps of a library workout, with the
 * program the PM5 would run shown below. Saves to the library, rows it, or deletes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Pm5BuilderScreen(
    api: ErgApi, workout: ErgWorkout?, onDone: () -> Unit,
    onBack: () -> Unit, onRow: (ErgTarget) -> Unit,
) {
    // Coroutines for saving and deleting launch here and are cancelled when this screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // A new workout starts with an empty name, so saving stays disabled until a non-blank name is
    // typed (see canSave).
    val name = remember { mutableStateOf(workout?.name ?: "") }
    // Falls back to "rower" both when there is no workout and when the stored machine string is
    // empty.
    val machine = remember { mutableStateOf(workout?.machine?.ifEmpty { "rower" } ?: "rower") }
    // Kept as raw text. An empty field later becomes 0 for the mapper but null for the erg target.
    val drag = remember { mutableStateOf(workout?.drag_factor?.toString() ?: "") }
    // Existing steps are converted through ErgMapping. A new workout starts with a single
    // 2000 m work step.
    val steps = remember { mutableStateListOf<Pm5Step>().apply { addAll(workout?.steps?.map { ErgMapping.step(it) }
        ?: listOf(Pm5Step(type = "work", durationType = "distance", durationMeters = 2000))) } }
    // Set true on the save click and handed to saveWorkout together with failed; while it is true
    // the save button is disabled.
    val saving = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    // Generated once per screen instance as "lib-" plus the unsigned 64-bit random value in
    // lowercase hex, so retries reuse the same client reference.
    val libId = remember { "lib-" + Random.nextLong().toULong().toString(16) }
    // Rebuilt on every recomposition, so validation follows each edit.
    val result = Pm5Mapper.build(Pm5Source("ergometer", machine.value, steps.toList(), dragFactor = drag.value.toIntOrNull() ?: 0))

    // The back arrow calls onBack directly; there is no unsaved-changes check on this path.
    Scaffold(topBar = { TopAppBar(title = pm5BuilderTitle, navigationIcon = { IconButton(onClick = onBack, content = backIcon) }) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Stores the name exactly as typed. Trimming happens only when the workout is sent to
            // the erg.
            item { OutlinedTextField(name.value, { name.value = it }, label = pm5BuilderName, modifier = Modifier.fillMaxWidth(), singleLine = true) }
            // A stored machine outside the three chip ids selects no chip, but it is still passed
            // to the mapper unchanged.
            item {
                Text(stringResource(Res.string.pm5_machine), style = MaterialTheme.typography.labelMedium)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The chip label is the raw machine id, not a localized string.
                    listOf("rower", "skierg", "bikeerg").forEach { m ->
                        FilterChip(selected = machine.value == m, onClick = { onMachineChanged(m, machine) }, label = { Text(m) })
                    }
                }
            }
            // The keyboard only hints at digits. Nothing filters this field, so any text reaches
            // drag and is parsed later.
            item { OutlinedTextField(drag.value, { drag.value = it }, label = pm5DragFactor, modifier = Modifier.fillMaxWidth(), singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)) }
            // rows receives both a snapshot copy of the steps and the live state list.
            val rows = ItemContent(steps.toList(), machine, steps)
            // One lazy item is created per current step index. with(rows) resolves invoke on rows,
            // inside the item's LazyItemScope.
            items(steps.size) { with(rows) { invoke(it) } }
            item {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each button appends at the end of the top-level list. The block button adds
                    // a repeat of 4 that wraps one work step and one rest step.
                    OutlinedButton(onClick = { steps += Pm5Step("work", "distance", null, 500) }, content = outlinedAddWork)
                    OutlinedButton(onClick = { steps += Pm5Step("rest", "time", 60) }, content = outlinedAddRest)
                    OutlinedButton(onClick = {
                        steps += Pm5Step("repeat", "open", repeat = 4, steps = listOf(Pm5Step("work", "distance", null, 500), Pm5Step("rest", "time", 60)))
                    }, content = outlinedAddBlock)
                }
            }
            // The panel re-renders from the result computed in this same composition.
            item { panelItem(result, machine, this) }
            // The generated libId travels in the parameter named rest, and the drag text travels
            // in wattsState.
            item { saveButtonItem(result, scope, api, workout, onDone, saving, name, failed, libId, steps, machine, drag, this) }
            item {
                // The button is enabled only for an Ok result, which is the precondition
                // deliverToErg relies on when it casts.
                OutlinedButton(onClick = { deliverToErg(result, onRow, workout, name, drag) }, modifier = Modifier.fillMaxWidth(),
                    enabled = result is Pm5Result.Ok, content = outlinedRowOnPm5)
            }
            // Deletion is offered only when editing an existing workout.
            if (workout != null) item { TextButton(onClick = { removeLaunch(scope, onDone, api, workout) }, content = textDeleteWorkout) }
        }
    }
}

/**
 * Only the machine changes; the steps stay as they are and are checked again against the new
 * machine by Pm5Mapper.build on the next recomposition.
 */
private fun onMachineChanged(value: String, machineState: MutableState<String>) {
  machineState.value = value
}
@Composable
private fun panelItem(
  result: Pm5Result,
  machineState: MutableState<String>,
  `$this$item`: LazyItemScope,
) {
  // Reading machineState.value here makes the panel recompose when the machine chip changes.
  BuilderPanel(result = result, machine = machineState.value)
}
/**
 * Renders the save button and, after a failed attempt, an error line beneath it.
 */
@Composable
private fun saveButtonItem(
  result: Pm5Result,
  scope: CoroutineScope,
  api: ErgApi,
  target: ErgWorkout?,
  onSaved: () -> Unit,
  savingState: MutableState<Boolean>,
  nameState: MutableState<String>,
  saveErrorState: MutableState<Boolean>,
  rest: String,
  blocks: SnapshotStateList<Pm5Step>,
  machineState: MutableState<String>,
  wattsState: MutableState<String>,
  `$this$item`: LazyItemScope,
) {
  // All three conditions must hold; for example, a name of only spaces, or a Rejected result,
  // keeps the button disabled.
  val canSave: Boolean = !savingState.value && nameState.value.isNotBlank() && result is Pm5Result.Ok
  Button(
    onClick = {
      // Any new attempt clears a failed attempt's message.
      savingState.value = true
      saveErrorState.value = false
      scope.launch {
        // Runs in the screen scope, with every piece of editor state passed through so saveWorkout
        // reads the values current at that moment.
        saveWorkout(onSaved, api, target, rest, blocks, nameState, machineState, wattsState, savingState, saveErrorState)
      }
    },
    modifier = Modifier.fillMaxWidth(),
    enabled = canSave,
  ) {
    // Invoked with the Button's RowScope as receiver, which is the receiver type buttonSave
    // requires.
    buttonSave()
  }
  // The message stays visible until the next click clears failed.
  if (saveErrorState.value) {
    Text(text = stringResource(Res.string.pm5_save_error), style = MaterialTheme.typography.bodySmall)
  }
}

/**
 * Wraps the mapped program in an ErgTarget and passes it to the caller. The name is trimmed and an
 * empty result becomes null, so "  " sends no name. The drag text is parsed, and invalid text
 * becomes null rather than 0.
 */
private fun deliverToErg(
  result: Pm5Result,
  onDelivered: (ErgTarget) -> Unit,
  target: ErgWorkout?,
  nameState: MutableState<String>,
  wattsState: MutableState<String>,
) {
  // Precondition: result must be Ok. The row button that calls this is enabled only in that case.
  val program: Pm5Program = (result as Pm5Result.Ok).program
  // Null for a workout that has never been saved to the library.
  val targetId: String? = target?.id
  val trimmedName: String = nameState.value.trim()
  onDelivered(
    ErgTarget(
      libraryWorkoutId = targetId,
      name = trimmedName.ifEmpty { null },
      program = program,
      machine = program.machine,
      dragFactor = wattsState.value.toIntOrNull(),
    ),
  )
}

/**
 * The delete runs in the screen scope, so it is cancelled if the screen leaves composition first.
 */
private fun removeLaunch(
  scope: CoroutineScope,
  onRemoved: () -> Unit,
  api: ErgApi,
  target: ErgWorkout?,
) {
  scope.launch {
    removeWorkout(onRemoved, api, target)
  }
}

private suspend inline fun removeWorkout(onRemoved: () -> Unit, api: ErgApi, target: ErgWorkout?): Unit {
  // With no target there is nothing stored to delete, but onRemoved still runs; deleteWorkout
  // ignores a failed delete, so it runs then too.
  if (target != null) deleteWorkout({}, api, target)
  // Reached only after deleteWorkout returns, and only once per call, since deleteWorkout receives
  // an empty callback.
  onRemoved()
}

/**
 * Shows either the program that would be sent, as a summary plus one line per interval, or the
 * list of reasons the mapper rejected the steps.
 */
@Composable
private fun builderPanelContent(
  result: Pm5Result,
  machine: String,
  `$this$OutlinedCard`: ColumnScope,
): Unit {
  Column(
    modifier = Modifier.padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    Text(text = stringResource(Res.string.pm5_on_pm5), style = MaterialTheme.typography.titleSmall)
    when (result) {
      is Pm5Result.Ok -> {
        Text(text = pm5ProgramSummary(result.program), style = MaterialTheme.typography.bodyMedium)
        // Numbering starts at 1, and an interval's parts are joined with a middle dot, as in "2.
        // part · part".
        result.program.intervals.forEachIndexed { index, interval ->
          Text(
            text = "${index + 1}. " + pm5IntervalParts(interval, machine).joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
      is Pm5Result.Rejected -> {
        Text(text = stringResource(Res.string.pm5_not_programmable), style = MaterialTheme.typography.labelMedium)
        // Each rejection reason gets its own line, in the order the mapper returned them.
        for (reason in result.reasons) {
          Text(text = pm5ReasonText(reason), style = MaterialTheme.typography.bodySmall)
        }
      }
    }
  }
}

@Composable
private fun BuilderPanel(result: Pm5Result, machine: String) {
  // Only a full-width card frame; all of the content comes from builderPanelContent.
  OutlinedCard(modifier = Modifier.fillMaxWidth()) {
    builderPanelContent(
      result = result,
      machine = machine,
      `$this$OutlinedCard` = this,
    )
  }
}

/**
 * Card frame for a repeat block; label becomes the path used in child labels and in the remove
 * button's description.
 */
@Composable
internal fun BlockEditor(
  label: String,
  block: Pm5Step,
  machine: String,
  onChange: (Pm5Step) -> Unit,
  onRemove: () -> Unit,
) {
  OutlinedCard(modifier = Modifier.fillMaxWidth()) {
    blockEditorContent(block, onChange, onRemove, label, machine, this)
  }
}

/**
 * Edits a repeat block inside its card: its repeat count and child steps, with buttons that
 * append a work or a rest step at the end.
 */
@Composable
private fun blockEditorContent(
    step: Pm5Step,
    onChange: (Pm5Step) -> Unit,
    onRemove: () -> Unit,
    path: String,
    machine: String,
    `$this$OutlinedCard`: ColumnScope,
) {
    // Editing a child copies the child list, replaces or removes index i, and sends a whole new
    // block through onChange, so the parent always receives a fresh Pm5Step.
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row {
            // Non-digits are dropped first, so "1a2" becomes 12; clearing the field sends nothing
            // and the field shows the old count again.
            OutlinedTextField(
                value = step.repeat.toString(),
                // Keep at most two digits and never allow fewer than one repetition.
                onValueChange = { v -> v.filter { it.isDigit() }.take(2).toIntOrNull()?.let { onChange(step.copy(repeat = it.coerceAtLeast(1))) } },
                label = pm5RepeatTimes,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.weight(1f),
            )
            // The content description includes the path, so each remove button is announced
            // distinctly, for example as block "2".
            IconButton(onClick = onRemove) {
                Icon(Icons.Filled.Close, stringResource(Res.string.pm5_remove_step, path))
            }
        }
        // Child paths are 1-based and nest, so the first child of block "2" is "2.1".
        step.steps.forEachIndexed { i, child ->
            StepEditor(
                label = "$path.${i + 1}",
                step = child,
                machine = machine,
                onChange = { changed ->
                    val updated = step.steps.toMutableList().also { l -> l[i] = changed }
                    onChange(step.copy(steps = updated))
                },
                onRemove = {
                    val updated = step.steps.toMutableList().also { l -> l.removeAt(i) }
                    onChange(step.copy(steps = updated))
                },
            )
        }
        // New children are appended with the same default work and rest steps as the top-level
        // buttons.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { onChange(step.copy(steps = step.steps + Pm5Step("work", "distance", null, 500))) }, content = textAddWork)
            TextButton(onClick = { onChange(step.copy(steps = step.steps + Pm5Step("rest", "time", 60))) }, content = textAddRest)
        }
    }
}

/**
 * Edits a single step. Every control builds a copy of the step and passes it to onChange, and the
 * caller decides where the copy is stored.
 */
@Composable
internal fun StepEditor(
    label: String,
    step: Pm5Step,
    machine: String,
    onChange: (Pm5Step) -> Unit,
    onRemove: () -> Unit,
) {
    // Derived from the incoming step. It chooses both the duration options offered and whether the
    // target section or the rest-watts field is shown.
    val isRest = step.type == "rest"
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // BikeErg paces are shown per 1000 m instead of per 500 m.
        fun shown(bikeErg: Boolean, value: Double?): Double? =
            if (bikeErg) value?.times(2) else value

        Row(verticalAlignment = Alignment.Top) {
            FlowRow(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    label,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(top = 12.dp),
                )
                listOf(
                    "work" to Res.string.pm5_step_work,
                    "rest" to Res.string.pm5_step_rest,
                    "warmup" to Res.string.pm5_step_warmup,
                    "cooldown" to Res.string.pm5_step_cooldown,
                ).forEach { (id, res) ->
                    FilterChip(
                        selected = step.type == id,
                        onClick = { onChange(step.copy(
                            type = id,
                            durationType = when {
                                // Only rest forces a change: a rest with distance or calories
                                // becomes time, while time and open stay. Other types keep their
                                // duration type, and all other fields are untouched.
                                id == "rest" && step.durationType != "time" && step.durationType != "open" -> "time"
                                else -> step.durationType
                            },
                        )) },
                        label = { Text(stringResource(res)) },
                    )
                }
            }
            // The remove description carries the step's label, for example "2.1" inside a block.
            IconButton(onClick = onRemove) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(Res.string.pm5_remove_step, label))
            }
        }
        // Rest offers only time and open, which matches the forced switch made when the type
        // changes to rest.
        val durationChoices = if (isRest) listOf("time", "open")
        else listOf("time", "distance", "calories", "open")
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A chip sets only its own amount and nulls the other two: existing values are kept,
            // otherwise the defaults are 60 s, 500 m or 50 calories. Open clears all three.
            durationChoices.forEach { type ->
                FilterChip(
                    selected = step.durationType == type,
                    onClick = {
                        onChange(step.copy(
                            durationType = type,
                            durationSeconds = if (type == "time") (step.durationSeconds ?: 60) else null,
                            durationMeters = if (type == "distance") (step.durationMeters ?: 500) else null,
                            durationCalories = if (type == "calories") (step.durationCalories ?: 50) else null,
                        ))
                    },
                    label = {
                        Text(stringResource(
                            when (type) {
                                "distance" -> Res.string.pm5_duration_distance
                                "calories" -> Res.string.pm5_duration_calories
                                "time" -> Res.string.pm5_duration_time
                                else -> Res.string.pm5_duration_open
                            },
                        ))
                    },
                )
            }
        }
        // Open has no branch, so no amount field is shown. Time is edited as a clock and rounded
        // back to whole seconds.
        when (step.durationType) {
            "time" -> ClockField(
                label = stringResource(Res.string.pm5_value_time),
                value = step.durationSeconds?.toDouble(),
                onChange = { value ->
                    onChange(step.copy(
                        durationSeconds = value?.roundToInt(),
                    ))
                },
            )
            "distance" -> NumberField(
                label = stringResource(Res.string.pm5_value_meters),
                value = step.durationMeters,
                onChange = { value ->
                    onChange(step.copy(
                        durationMeters = value,
                    ))
                },
            )
            "calories" -> NumberField(
                label = stringResource(Res.string.pm5_value_calories),
                value = step.durationCalories,
                onChange = { value ->
                    onChange(step.copy(
                        durationCalories = value,
                    ))
                },
            )
        }

        // Rest steps carry a target power only on BikeErg.
        if (isRest) {
            // The field shows targetValue only when the target type is power. Entering a number
            // sets power, and clearing it removes the target type and both values.
            if (machine == "bikeerg") {
                NumberField(
                    label = stringResource(Res.string.pm5_rest_watts),
                    value = step.targetValue?.takeIf { step.targetType == "power" }?.roundToInt(),
                    onChange = { value ->
                        onChange(step.copy(
                            targetType = if (value != null) "power" else null,
                            targetValue = value?.toDouble(),
                            targetValueTo = null,
                        ))
                    },
                )
            }
        } else {
            // Re-clicking the active target chip clears the target.
            val targetChoices = listOf(
                null to Res.string.rows_target_none,
                "pace" to Res.string.rows_m_pace,
                "power" to Res.string.rows_m_watts,
                "heart_rate" to Res.string.rows_m_heart_rate,
                "heart_rate_zone" to Res.string.rows_target_zone,
            )
            // Switching target type always drops the old numbers, so a 150 W target does not carry
            // over as a heart rate.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                targetChoices.forEach { (id, res) ->
                    FilterChip(
                        selected = step.targetType == id,
                        onClick = {
                            onChange(step.copy(
                                targetType = if (id == step.targetType) null else id,
                                targetValue = null,
                                targetValueTo = null,
                            ))
                        },
                        label = { Text(stringResource(res)) },
                    )
                }
            }
            // Each target type gets its own input. A null target type matches no branch and shows
            // no fields.
            when (step.targetType) {
                "pace" -> {
                    // On BikeErg the localized labels have their "500" text replaced with "1000".
                    val (fromLabel, toLabel) = if (machine == "bikeerg") {
                        stringResource(Res.string.pm5_target_pace).replace("500", "1000") to
                            stringResource(Res.string.rows_split_to).replace("500", "1000")
                    } else {
                        stringResource(Res.string.pm5_target_pace) to stringResource(Res.string.rows_split_to)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            // Values are stored per 500 m, shown doubled on BikeErg and halved on
                            // entry: a reported 240.0 on BikeErg is stored as 120.0. Input is
                            // rounded to whole seconds first, so 105.5 is stored as 106.0.
                            ClockField(
                                label = fromLabel,
                                value = shown(
                                    machine == "bikeerg", step.targetValue,
                                ),
                                onChange = { value ->
                                    val smin = value?.roundToInt() ?: 0
                                    val seconds = if (machine == "bikeerg") smin / 2.0 else smin.toDouble()
                                    onChange(step.copy(
                                        targetValue = seconds.takeIf { it > 0 },
                                        // Clearing From also clears To.
                                        targetValueTo = if (seconds > 0) step.targetValueTo else null,
                                    ))
                                },
                            )
                        }
                        // Clearing To, or entering 0, leaves From unchanged and stores no upper
                        // bound.
                        Column(modifier = Modifier.weight(1f)) {
                            ClockField(
                                label = toLabel,
                                value = shown(
                                    machine == "bikeerg", step.targetValueTo,
                                ),
                                onChange = { value ->
                                    val smax = value?.roundToInt() ?: 0
                                    onChange(step.copy(
                                        targetValueTo = (if (machine == "bikeerg") smax / 2.0
                                        else smax.toDouble()).takeIf { it > 0 },
                                    ))
                                },
                            )
                        }
                    }
                }
                "power", "heart_rate" -> {
                    // Power and heart rate share the same two fields and differ only in labels.
                    // Values are shown as whole numbers and stored as doubles.
                    val watts = step.targetType == "power"
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        NumberField(
                            label = stringResource(if (watts) Res.string.rows_watts_field else Res.string.rows_bpm_field),
                            value = step.targetValue?.roundToInt(),
                            modifier = Modifier.weight(1f),
                            onChange = { value -> onChange(step.copy(targetValue = value?.toDouble())) },
                        )
                        NumberField(
                            label = stringResource(if (watts) Res.string.rows_watts_to else Res.string.rows_bpm_to),
                            value = step.targetValueTo?.roundToInt(),
                            modifier = Modifier.weight(1f),
                            onChange = { value -> onChange(step.copy(targetValueTo = value?.toDouble())) },
                        )
                    }
                }
                "heart_rate_zone" -> {
                    // Zones 1 to 5 are stored as the zone number. Tapping the selected zone clears
                    // the value.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        for (zone in 1..5) {
                            FilterChip(
                                selected = step.targetValue?.roundToInt() == zone,
                                onClick = {
                                    onChange(step.copy(targetValue = if (step.targetValue?.roundToInt() == zone) null else zone.toDouble()))
                                },
                                label = { Text(stringResource(Res.string.rows_zone_n, zone)) },
                            )
                        }
                    }
                }
            }
            // Stroke rates of 0 and empty input are both stored as null.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                NumberField(
                    label = stringResource(Res.string.pm5_rate_from),
                    value = step.strokeRateMin,
                    modifier = Modifier.weight(1f),
                    onChange = { value ->
                        onChange(step.copy(strokeRateMin = value?.takeIf { (it) > 0 }))
                    },
                )
                NumberField(
                    label = stringResource(Res.string.pm5_rate_to),
                    value = step.strokeRateMax,
                    modifier = Modifier.weight(1f),
                    onChange = { value ->
                        onChange(step.copy(strokeRateMax = value?.takeIf { (it) > 0 }))
                    },
                )
            }
        }
    }
}

/**
 * Digits only, capped at six characters: typing "12ab345678" keeps "123456", and an empty field
 * reports null.
 */
@Composable
private fun NumberField(
    label: String,
    value: Int?,
    modifier: Modifier = Modifier,
    onChange: (Int?) -> Unit,
) {
    // The text is rebuilt whenever the parent sends back a different value. For example, typing
    // "007" reports 7, the parent returns 7, and the field then shows "7".
    var text by remember(value) { mutableStateOf(value?.toString().orEmpty()) }
    OutlinedTextField(
        value = text,
        onValueChange = { input ->
            val clean = input.filter { it.isDigit() }.take(6)
            text = clean
            onChange(clean.toIntOrNull())
        },
        modifier = modifier,
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
}

@Composable
private fun ClockField(
    label: String,
    value: Double?,
    onChange: (Double?) -> Unit,
) {
    // Rebuilt from value whenever value differs from the last one the field reported, so outside
    // changes reach the field while partial input being typed is kept.
    fun format(v: Double?): String =
        v?.let {
            // Whole numbers are formatted as a clock and fractional ones as a pace: 120.0 goes to
            // clock(120), while 105.5 goes to pace.
            if (it % 1.0 == 0.0) Pm5Format.clock(it.toInt())
            else Pm5Format.pace(it)
        }.orEmpty()
    // Survives recompositions and is replaced only when an outside value differs from reported.
    var text by remember { mutableStateOf(format(value)) }
    // Holds the last value this field reported, or the last outside value it accepted.
    var reported by remember { mutableStateOf(value) }
    // If the field reports 105.5 and the pace From field stores the rounded 106.0, the values
    // differ and the text is reformatted. A matching value leaves the typed text as it is.
    if (value != reported) {
        reported = value
        text = format(value)
    }
    OutlinedTextField(
        value = text,
        onValueChange = { input ->
            val clean = input.filter { it.isDigit() || it == ':' || it == '.' }.take(8)
            text = clean
            // Unparseable input keeps the last accepted value.
            if (text.isBlank()) {
                // Setting reported to null first means the parent's matching null does not
                // overwrite the empty text.
                reported = null
                onChange(null)
            } else Pm5Format.parseClock(text)?.let {
                // Recorded before onChange, so the value echoed back by the parent counts as
                // already shown.
                reported = it
                onChange(it)
            }
        },
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
}
