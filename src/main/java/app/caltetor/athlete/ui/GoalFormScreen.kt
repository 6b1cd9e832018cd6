/*
 * Shows a form that creates a goal when existing is null, or edits and can delete the goal passed
 * in. Each field is a separate remembered state seeded from existing. submit() trims those states
 * into a GoalRequest, calls createGoal or updateGoal, and calls onDone only after that call
 * returns. Failures are written into the shared error state, which is drawn under the fields. The
 * submitting flag disables the save and delete buttons while a save runs, and it is also handed to
 * the delete helper together with error. Chip groups pick raw option strings from fixed lists, and
 * the label functions turn those strings into display text.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.GoalDto
import app.caltetor.athlete.data.GoalRequest
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_delete
import app.caltetor.athlete.resources.common_error_offline
import app.caltetor.athlete.resources.common_saving
import app.caltetor.athlete.resources.goalform_check_fields
import app.caltetor.athlete.resources.goalform_create
import app.caltetor.athlete.resources.goalform_delete
import app.caltetor.athlete.resources.goalform_delete_confirm_body
import app.caltetor.athlete.resources.goalform_delete_confirm_title
import app.caltetor.athlete.resources.goalform_description_optional
import app.caltetor.athlete.resources.goalform_edit
import app.caltetor.athlete.resources.goalform_new
import app.caltetor.athlete.resources.goalform_save_changes
import app.caltetor.athlete.resources.goalform_save_http
import app.caltetor.athlete.resources.goalform_sport_optional
import app.caltetor.athlete.resources.goalform_status
import app.caltetor.athlete.resources.goalform_status_abandoned
import app.caltetor.athlete.resources.goalform_status_active
import app.caltetor.athlete.resources.goalform_status_completed
import app.caltetor.athlete.resources.goalform_status_on_hold
import app.caltetor.athlete.resources.goalform_target
import app.caltetor.athlete.resources.goalform_target_date
import app.caltetor.athlete.resources.goalform_title
import app.caltetor.athlete.resources.goalform_title_required
import app.caltetor.athlete.resources.goalform_type
import app.caltetor.athlete.resources.goalform_type_event
import app.caltetor.athlete.resources.goalform_type_weight
import app.caltetor.athlete.resources.goalform_unit
import app.caltetor.athlete.resources.metric_distance
import app.caltetor.athlete.resources.metric_fitness
import app.caltetor.athlete.resources.metric_time
import app.caltetor.athlete.resources.sport_other
import app.caltetor.core.network.ApiException

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * Create / edit a goal. `existing` null → create.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoalFormScreen(api: AthleteApi, existing: GoalDto?, onDone: () -> Unit, onBack: () -> Unit) {
    // Coroutines launched from this scope are tied to this composition; submit and the delete
    // confirmation both launch on it.
    val scope = rememberCoroutineScope()
    val title = remember { mutableStateOf(existing?.title ?: "") }
    // A new goal starts with the "fitness" type preselected, so the type group always has a
    // selection.
    val goalType = remember { mutableStateOf(existing?.goalType ?: "fitness") }
    val sport = remember { mutableStateOf(existing?.sportType) }
    val description = remember { mutableStateOf(existing?.description ?: "") }
    // Only the first ten characters of a stored target date are kept for editing, so any longer
    // stored string is cut to that length.
    val targetDate = remember { mutableStateOf(existing?.targetDate?.take(10) ?: "") }
    // A stored target of 2000.0 is shown as "2000", and 12.5 stays "12.5".
    val targetValue = remember { mutableStateOf(existing?.targetValue?.formatGoalTarget() ?: "") }
    val targetUnit = remember { mutableStateOf(existing?.targetUnit ?: "") }
    // A new goal defaults to "active", but this value is only sent when editing (see the request
    // below).
    val status = remember { mutableStateOf(existing?.status ?: "active") }
    // The flag is true while a save is running; the buttons read it to disable themselves.
    val submitting = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val showDelete = remember { mutableStateOf(false) }
    // The message is resolved here, in composable scope, because submit() sets it synchronously
    // outside any composable.
    val titleRequired = stringResource(Res.string.goalform_title_required)
    // Once typed in, the title shows as an error whenever it is blank; the opening value doesn't count.
    val titleTouched = remember { mutableStateOf(false) }
    // The effect is keyed on the state object, which is the same for the life of the screen, so it
    // starts once. drop(1) skips the value the flow emits first, which is the seeded title, so
    // only later changes reach the collector.
    LaunchedEffect(title) { snapshotFlow { title.value }.drop(1).collect(TouchedCollector(titleTouched)) }

    // Validation runs before anything is launched. A blank title, such as "   ", sets the error
    // and returns without calling the api.
    fun submit() {
        if (title.value.isBlank()) { error.value = titleRequired; return }
        scope.launch {
            // The error is cleared only once a new attempt starts, so the previous message stays
            // visible until then.
            submitting.value = true
            error.value = null
            try {
                val req = GoalRequest(
                    title = title.value.trim(),
                    goalType = goalType.value,
                    sportType = sport.value,
                    description = description.value.trim().ifBlank { null },
                    targetDate = targetDate.value.trim().ifBlank { null },
                    targetValue = targetValue.value.trim().ifBlank { null }?.toDoubleOrNull(),
                    targetUnit = targetUnit.value.trim().ifBlank { null },
                    status = if (existing != null) status.value else null,
                )
                // The existing goal's id selects the update path. onDone runs only if this call
                // returns without throwing.
                if (existing != null) api.updateGoal(existing.id, req) else api.createGoal(req)
                onDone()
            } catch (e: ApiException.Http) {
                // The Http catch is listed first, so HTTP failures get their own message before
                // the catch-all below. Status 422 maps to the check-fields text, and any other
                // status, for example 500, is formatted into the save message.
                error.value = if (e.status == 422) getString(Res.string.goalform_check_fields) else getString(Res.string.goalform_save_http, e.status)
            } catch (_: Exception) {
                // Any other exception shows the offline message.
                error.value = getString(Res.string.common_error_offline)
            } finally {
                // This runs in finally, so the buttons are re-enabled after both success and
                // failure.
                submitting.value = false
            }
        }
    }

    // Save sits in the bottom bar, outside the scrolling column, so it stays reachable on a long
    // form.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (existing != null) Res.string.goalform_edit else Res.string.goalform_new)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        },
        bottomBar = {
            Button(
                onClick = ::submit,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = !submitting.value,
            ) {
                // The label shows "saving" while submitting; otherwise it shows save-changes for
                // an edit or create for a new goal.
                Text(
                    stringResource(
                        if (submitting.value) Res.string.common_saving else if (existing != null) Res.string.goalform_save_changes else Res.string.goalform_create,
                    ),
                )
            }
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The red state needs both a prior edit and a blank value, so an empty new form does
            // not open already in error.
            OutlinedTextField(
                value = title.value, onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth(), label = { Text(stringResource(Res.string.goalform_title)) }, singleLine = true,
                isError = titleTouched.value && title.value.isBlank(),
            )

            // allowNone is false, so onSelect never receives null here. The elvis only guards the
            // type and keeps the current value.
            ChipGroup(stringResource(Res.string.goalform_type), GOAL_TYPES, goalType.value, false, { goalTypeLabel(it) }) {
                goalType.value = it ?: goalType.value
            }
            // allowNone is true, so tapping the selected sport again clears it to null, and the
            // request then carries no sport.
            ChipGroup(stringResource(Res.string.goalform_sport_optional), SPORTS, sport.value, true, { sportLabel(it) }) { sport.value = it }

            OutlinedTextField(
                value = description.value, onValueChange = { description.value = it },
                modifier = Modifier.fillMaxWidth(), label = { Text(stringResource(Res.string.goalform_description_optional)) },
            )
            // The date is free text; it is only trimmed and blank-checked before sending.
            OutlinedTextField(
                value = targetDate.value, onValueChange = { targetDate.value = it },
                modifier = Modifier.fillMaxWidth(), label = { Text(stringResource(Res.string.goalform_target_date)) }, singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The decimal keyboard only hints at input; any text can still be typed, and
                // parsing happens in submit.
                OutlinedTextField(
                    value = targetValue.value, onValueChange = { targetValue.value = it },
                    modifier = Modifier.weight(1f), label = { Text(stringResource(Res.string.goalform_target)) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                OutlinedTextField(
                    value = targetUnit.value, onValueChange = { targetUnit.value = it },
                    modifier = Modifier.weight(1f), label = { Text(stringResource(Res.string.goalform_unit)) }, singleLine = true,
                )
            }

            // Status can only be changed on an existing goal, which matches the request sending
            // status only when editing.
            if (existing != null) {
                ChipGroup(stringResource(Res.string.goalform_status), STATUSES, status.value, false, { goalStatusLabel(it) }) {
                    status.value = it ?: status.value
                }
            }

            // This shows whichever message submit, validation or the delete helper last wrote.
            error.value?.let {
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }

            if (existing != null) {
                // Tapping delete only opens the confirmation dialog; nothing is deleted until the
                // dialog is confirmed.
                OutlinedButton(
                    onClick = { showDelete.value = true },
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                    enabled = !submitting.value,
                ) { Text(stringResource(Res.string.goalform_delete)) }
            }
        }
    }

    // The existing check also smart-casts existing to non-null for the dialog body and the delete
    // call.
    if (showDelete.value && existing != null) {
        // The dialog is hidden before the delete coroutine launches. The helper receives the same
        // submitting and error states that the form uses.
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDelete.value = false
                    scope.launch { deleteGoalAndReport(api, existing, onDone, submitting, error) }
                }) { Text(stringResource(Res.string.common_delete)) }
            },
            dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text(stringResource(Res.string.common_cancel)) } },
            title = { Text(stringResource(Res.string.goalform_delete_confirm_title)) },
            text = { Text(stringResource(Res.string.goalform_delete_confirm_body, existing.title)) },
        )
    }
}

/**
 * Renders one chip per option, with the chip whose string equals selected shown as chosen. A click
 * passes that option to onSelect, or passes null when allowNone is set and the option is already
 * selected. For example, with selected "running", tapping "running" yields null, and tapping
 * "cycling" yields "cycling".
 */
@Composable
private fun ChipGroup(
    label: String,
    options: List<String>,
    selected: String?,
    allowNone: Boolean = false,
    optionLabel: @Composable (String) -> String,
    onSelect: (String?) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionLabel(label)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { o ->
                FilterChip(
                    selected = selected == o,
                    onClick = { onSelect(if (allowNone && selected == o) null else o) },
                    label = { Text(optionLabel(o)) },
                )
            }
        }
    }
}

/**
 * These raw strings are what gets stored in state and sent in the request; the label functions
 * only change how they are displayed.
 */
private val GOAL_TYPES = listOf("event", "fitness", "distance", "time", "weight", "other")
private val SPORTS = listOf("rowing", "cycling", "running", "swimming", "triathlon", "other")
private val STATUSES = listOf("active", "completed", "abandoned", "on_hold")

/**
 * Known goal types map to localized strings. Any other value falls back to itself with the first
 * character uppercased, so "custom" shows as "Custom".
 */
@Composable
private fun goalTypeLabel(t: String): String = when (t) {
    "fitness" -> stringResource(Res.string.metric_fitness)
    "distance" -> stringResource(Res.string.metric_distance)
    "time" -> stringResource(Res.string.metric_time)
    "weight" -> stringResource(Res.string.goalform_type_weight)
    "event" -> stringResource(Res.string.goalform_type_event)
    "other" -> stringResource(Res.string.sport_other)
    else -> t.replaceFirstChar { it.uppercase() }
}

/**
 * Known statuses map to localized strings. Any other value has underscores replaced by spaces and
 * its first character uppercased, so "in_review" shows as "In review".
 */
@Composable
internal fun goalStatusLabel(s: String): String = when (s) {
    "active" -> stringResource(Res.string.goalform_status_active)
    "completed" -> stringResource(Res.string.goalform_status_completed)
    "on_hold" -> stringResource(Res.string.goalform_status_on_hold)
    "abandoned" -> stringResource(Res.string.goalform_status_abandoned)
    else -> s.replace('_', ' ').replaceFirstChar { it.uppercase() }
}

// Whole targets format bare ("2000"), fractional keep precision.
private fun Double.formatGoalTarget(): String =
    if (this == toLong().toDouble()) toLong().toString() else toString()
