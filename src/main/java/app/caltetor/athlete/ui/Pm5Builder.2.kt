/*
 * Composable screen that edits a PM5 workout's name, machine, drag factor and step list, all held
 * in remembered Compose state. Every recomposition rebuilds a Pm5Source from that state and runs
 * Pm5Mapper.build, whose warnings and error are shown under the steps. Save stays disabled while
 * the mapper reports an error or a save is running. It creates a workout through ErgApi when none
 * was passed in, otherwise it updates the given one, and it calls onDone only if the call
 * succeeds.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgMapping
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.core.pm5.Pm5Mapper
import app.caltetor.core.pm5.Pm5Source
import app.caltetor.core.pm5.Pm5Step
import app.caltetor.proto.v1.erg.ErgWorkout
import kotlinx.coroutines.launch

/**
 * Structured PM5 workout builder. Builds workout steps from labeled fields
 * (type, primary value + unit), validated client-side via Pm5Mapper before upload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Pm5BuilderScreen(
    api: ErgApi, workout: ErgWorkout?, onDone: () -> Unit,
    onBack: () -> Unit, onRow: (ErgTarget) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf(workout?.name ?: "") }
    // Defaults to "rower" both when there is no workout and when its machine string is empty.
    var machine by remember { mutableStateOf(workout?.machine?.ifEmpty { "rower" } ?: "rower") }
    var drag by remember { mutableStateOf(workout?.drag_factor?.toString() ?: "") }
    // A new workout starts with one work step of 2000 in the distance unit. A state list is used
    // so that replacing steps[i] triggers recomposition.
    val steps = remember { mutableStateListOf<Pm5Step>().apply { addAll(workout?.steps?.map { ErgMapping.step(it) }
        ?: listOf(Pm5Step(type = "work", primaryUnit = "distance", value = 2000))) } }
    // saving blocks repeat taps while a request is in flight, and failed drives the "Save failed"
    // text.
    var saving by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    // Created once per screen and sent with both create and update. The random Long is read as
    // unsigned before hex formatting, so the id has no minus sign: -1 gives
    // "lib-ffffffffffffffff".
    val libId = remember { "lib-" + kotlin.random.Random.nextLong().toULong().toString(16) }

    // The list is snapshotted with toList, so the mapper always sees the latest edits. Drag text
    // that is blank or non-numeric, such as "12a", becomes a null dragFactor.
    val source = Pm5Source(
        "ergometer", machine, steps.toList(),
        dragFactor = drag.toIntOrNull(),
    )
    // out supplies the error that gates Save, the warnings shown, and the erg payload that is
    // uploaded.
    val out = Pm5Mapper.build(source)

    Scaffold(topBar = { TopAppBar(title = { Text(Strings.pm5Builder) }, navigationIcon = {
        IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, Strings.back) } }) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item { OutlinedTextField(name, { name = it }, label = { Text(Strings.name) },
                modifier = Modifier.fillMaxWidth()) }
            item { Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = machine == "rower", onClick = { machine = "rower" }, label = { Text(Strings.machineRow) })
                FilterChip(selected = machine == "skierg", onClick = { machine = "skierg" }, label = { Text(Strings.machineSki) }) } }
            item { OutlinedTextField(drag, { drag = it }, label = { Text(Strings.drag) },
                modifier = Modifier.fillMaxWidth()) }
            // Edits never mutate s. They store a copy at index i, because only that replacement
            // notifies Compose.
            itemsIndexed(steps) { i, s ->
                Card(Modifier.fillMaxWidth()) { Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("Step ${i + 1}", style = MaterialTheme.typography.labelMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FilterChip(selected = s.type == "work", onClick = { steps[i] = s.copy(type = "work") }, label = { Text(Strings.stepTypeWork) })
                        FilterChip(selected = s.type == "rest", onClick = { steps[i] = s.copy(type = "rest") }, label = { Text(Strings.stepTypeRest) }) }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Choosing a unit clears the value, so a number entered for one unit is
                        // not kept under the other.
                        listOf("distance", "time").forEach { u ->
                            FilterChip(selected = s.primaryUnit == u,
                                onClick = { steps[i] = s.copy(primaryUnit = u, value = null) }, label = { Text(u) }) }
                    }
                    // Input that is not an integer stores null, so the field shows empty on the
                    // next recomposition. Typing "20a" clears it.
                    OutlinedTextField((s.value?.toString() ?: ""), { steps[i] = s.copy(value = it.toIntOrNull()) },
                        label = { Text(Strings.stepValue) }, modifier = Modifier.fillMaxWidth())
                    // Hidden when only one step remains, so this button can never empty the list.
                    if (steps.size > 1) OutlinedButton(onClick = { steps.removeAt(i) }) { Text(Strings.removeStep) }
                } }
            }
            // A new step sets only its type to work and leaves every other field at Pm5Step's
            // defaults.
            item { OutlinedButton(onClick = { steps.add(Pm5Step(type = "work")) }) {
                Icon(Icons.Filled.Add, null); Spacer(Modifier.width(6.dp)); Text(Strings.addStep) } }
            item { Spacer(Modifier.height(8.dp))
                // Warnings are shown only and do not block saving, because the button checks only
                // out.error.
                if (out.warnings.isNotEmpty()) Text(out.warnings.joinToString("\n"), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
                if (failed) Text("Save failed", color = MaterialTheme.colorScheme.onSurfaceVariant)
                run {
                val err = out.error
                // saving is set and failed cleared before the coroutine starts, so the button
                // disables at once.
                Button(enabled = err == null && !saving, onClick = { saving = true; failed = false
                    scope.launch {
                        // runCatching turns any exception from create or update into a failed
                        // save. A blank trimmed name is sent as "Workout", and an empty machine on
                        // the built erg is sent as "rower".
                        val ok = runCatching {
                            // create's return value is discarded, and its remaining arguments are
                            // filled with empty lists, zeros, an empty string and null. update
                            // instead passes the existing workout's id, tags, notes, ml_effort and
                            // revision.
                            if (workout == null) api.create(
                                libId, name.trim().ifEmpty { "Workout" }, out.erg,
                                out.erg.machine.ifEmpty { "rower" }, out.erg.drag_factor, out.erg.steps,
                                emptyList(), 0, "", emptyList(), null, 0,
                            ).let { true } else api.update(libId, workout.id, name.trim().ifEmpty { "Workout" }, out.erg, out.erg.machine.ifEmpty { "rower" }, out.erg.drag_factor, out.erg.steps, workout.tags, workout.notes, workout.ml_effort, workout.revision)
                        }.isSuccess
                        // saving is reset on both outcomes, so the button re-enables after a
                        // failure.
                        saving = false; if (ok) onDone() else failed = true
                    }
                }) { Text(Strings.buildSave) }
                }
            }
            item { Text(Strings.phonePlansNote, style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
    }
}
