/*
 * Lets the athlete build a new PM5 workout or edit an existing one, then save, start or delete it.
 * The initial name, machine and steps come from the workout being edited, or from defaults of one
 * distance work step and one timed rest step. Name, machine, rest default and steps are held in
 * remembered state. Validation reruns on every recomposition and decides whether Save and Start
 * are enabled and which error is shown. Save normalizes the steps with the typed rest default
 * before calling the API.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_builder
import app.caltetor.athlete.resources.pm5_default_rest
import app.caltetor.athlete.resources.pm5_delete
import app.caltetor.athlete.resources.pm5_edit
import app.caltetor.athlete.resources.pm5_machine
import app.caltetor.athlete.resources.pm5_name
import app.caltetor.athlete.resources.pm5_save
import app.caltetor.athlete.resources.pm5_save_failed
import app.caltetor.athlete.resources.pm5_start
import app.caltetor.athlete.resources.pm5_step_repeats
import app.caltetor.athlete.resources.pm5_step_rest
import app.caltetor.athlete.resources.pm5_step_work
import app.caltetor.core.pm5.Pm5Result
import app.caltetor.core.pm5.Pm5Step
import app.caltetor.proto.v1.erg.ErgWorkout
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

@Composable
fun Pm5BuilderScreen(
    editing: ErgWorkout? = null,
    api: ErgApi,
    onBack: () -> Unit,
    onSaved: () -> Unit,
    onStart: (Pm5Result.Ok) -> Unit,
) {
    val scaffoldState = rememberAppScaffoldState()
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    // These seeds are read only when the remembered state below is first created, so a later
    // change to editing does not reset the fields.
    val seedName = editing?.name ?: ""
    val seedSteps = editing?.steps ?: listOf(
        Pm5Step(type = "work", durationKind = "distance", meters = Pm5BuilderDefaults.DISTANCE_DEFAULT),
        Pm5Step(type = "rest", durationKind = "time", seconds = Pm5BuilderDefaults.REST_DEFAULT),
    )
    AppScaffold(
        title = stringResource(if (editing != null) Res.string.pm5_edit else Res.string.pm5_builder),
        onBack = onBack,
        state = scaffoldState,
        onRefresh = null,
    ) {
        val name = remember { mutableStateOf(seedName) }
        // Both a missing machine and an empty machine string fall back to "rower".
        var machine by remember { mutableStateOf(editing?.machine?.ifEmpty { "rower" } ?: "rower") }
        // The default rest is taken from the first rest step's seconds. For example, steps [work,
        // rest 90 s] give "90"; with no rest step, or a rest step without seconds, it is "60".
        var restDefault by remember { mutableStateOf((seedSteps.firstOrNull { it.type == "rest" }?.seconds ?: 60).toString()) }
        // A snapshot state list is used so that replacing, adding or removing a step triggers
        // recomposition; the seed steps are copied into it once.
        val steps = remember { mutableStateListOf<Pm5Step>().apply { addAll(seedSteps) } }
        var saving by remember { mutableStateOf(false) }
        val errorMessage = stringResource(Res.string.pm5_save_failed)
        // The steps are validated from a plain copy of the list on every recomposition; the result
        // feeds the error effect, the inline message and both action buttons.
        val result = Pm5Validation.validate(steps.toList())

        // The effect restarts only when result differs from its previous key, so the error is
        // shown again for each new invalid result rather than on every recomposition.
        LaunchedEffect(result) {
            (result as? Pm5Result.Invalid)?.let { scaffoldState.showError(Pm5Format.invalidMessage(it)) }
        }

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            item {
                OutlinedTextField(
                    name.value,
                    { name.value = it.take(100) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(Res.string.pm5_name)) },
                    singleLine = true,
                )
            }
            item {
                Text(stringResource(Res.string.pm5_machine), style = MaterialTheme.typography.labelMedium)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Exactly one chip is selected, the one whose string equals the current
                    // machine value.
                    listOf("rower", "skierg", "bikeerg").forEach { machineName ->
                        FilterChip(
                            selected = machine == machineName,
                            onClick = { machine = machineName },
                            label = { Text(Pm5Format.machine(machineName)) },
                        )
                    }
                }
            }
            item {
                // The field may be left empty; at save time an empty or unparsable value falls
                // back to REST_DEFAULT. Typing "1234" keeps "123", and typing "a9b0" keeps "90".
                OutlinedTextField(
                    restDefault,
                    // Keeps at most three digits of the typed rest length
                    { restDefault = it.filter(Char::isDigit).take(3) },
                    label = { Text(stringResource(Res.string.pm5_default_rest)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
            // Rows are built from a copy of the list, and each callback uses the row's index:
            // onChange replaces the step at that position and onRemove deletes it. isOnlyStep is
            // true only when exactly one step remains.
            itemsIndexed(steps.toList()) { index, step ->
                StepRow(
                    index = index,
                    step = step,
                    isOnlyStep = steps.size == 1,
                    onChange = { steps[index] = it },
                    onRemove = { steps.removeAt(index) },
                )
            }
            item {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Added steps use fixed values of 500 m work and 60 s rest, not the
                    // Pm5BuilderDefaults constants or the typed rest default.
                    OutlinedButton(onClick = { steps += Pm5Step(type = "work", durationKind = "distance", meters = 500) }) {
                        Text("+ ${stringResource(Res.string.pm5_step_work)}")
                    }
                    OutlinedButton(onClick = { steps += Pm5Step(type = "rest", durationKind = "time", seconds = 60) }) {
                        Text("+ ${stringResource(Res.string.pm5_step_rest)}")
                    }
                    // A repeat block starts as 4 rounds of 500 m work followed by 60 s rest.
                    OutlinedButton(onClick = {
                        steps += Pm5Step(
                            type = "repeat",
                            times = 4,
                            repeats = listOf(
                                Pm5Step(type = "work", durationKind = "distance", meters = 500),
                                Pm5Step(type = "rest", durationKind = "time", seconds = 60),
                            ),
                        )
                    }) {
                        Text("+ ${stringResource(Res.string.pm5_step_repeats)}")
                    }
                }
            }
            item {
                (result as? Pm5Result.Invalid)?.let {
                    Text(Pm5Format.invalidMessage(it), color = MaterialTheme.colorScheme.error)
                }
            }
            item {
                // Setting saving before the coroutine starts disables the button straight away,
                // which blocks a second tap. On success the flag is not cleared, because onSaved
                // takes over.
                Button(
                    onClick = {
                        saving = true
                        scope.launch {
                            runCatching {
                                // The rest default parses as typed, so "0" becomes 0 and only
                                // empty text falls back to REST_DEFAULT.
                                val cleanSteps = Pm5Normalizer.normalize(steps.toList(), restDefault.toIntOrNull() ?: Pm5BuilderDefaults.REST_DEFAULT)
                                // When editing, the existing workout id is updated; otherwise a
                                // new workout is created.
                                if (editing != null) {
                                    // getOrThrow turns a failed Result into an exception, so
                                    // runCatching routes it to onFailure, which re-enables the
                                    // button and shows the save-failed message.
                                    api.updatePm5Workout(editing.id, name.value, machine, cleanSteps).getOrThrow()
                                } else {
                                    api.savePm5Workout(name.value, machine, cleanSteps).getOrThrow()
                                }
                            }.onSuccess {
                                onSaved()
                            }.onFailure {
                                saving = false
                                scaffoldState.showError(errorMessage)
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = result is Pm5Result.Ok && !saving,
                ) {
                    // While a save is in flight, a spinner replaces the label.
                    if (saving) CircularProgressIndicator(Modifier.size(Spacing.lg))
                    else Text(stringResource(Res.string.pm5_save))
                }
            }
            item {
                OutlinedButton(
                    onClick = { if (result is Pm5Result.Ok) onStart(result) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = result is Pm5Result.Ok,
                ) {
                    Text(stringResource(Res.string.pm5_start))
                }
            }
            // Delete appears only when editing. It has no in-progress flag, reuses the save-failed
            // message on failure, and calls onSaved on success.
            if (editing != null) item {
                TextButton(onClick = {
                    scope.launch {
                        runCatching { api.deletePm5Workout(editing.id).getOrThrow() }
                            .onSuccess { onSaved() }
                            .onFailure { scaffoldState.showError(errorMessage) }
                    }
                }) { Text(stringResource(Res.string.pm5_delete)) }
            }
        }
    }
}
