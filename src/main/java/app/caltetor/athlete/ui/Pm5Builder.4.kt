package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_add_interval
import app.caltetor.athlete.resources.pm5_add_rest
import app.caltetor.athlete.resources.pm5_remove_step
import app.caltetor.athlete.resources.pm5_repeat_label
import app.caltetor.athlete.resources.pm5_step_name_default
import app.caltetor.core.pm5.Pm5Step
import org.jetbrains.compose.resources.stringResource

/**
 * Edits a repeat block: its repeat count and child steps, with buttons that append an interval or
 * a rest at the end.
 */
@Composable
private fun BlockEditor(
    step: Pm5Step,
    path: String,
    onChange: (Pm5Step) -> Unit,
    onRemove: () -> Unit,
) {
    val title = stringResource(Res.string.pm5_step_name_default)
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row {
                // Clearing the field leaves no digits, so toIntOrNull gives null and nothing is
                // sent; the field then shows the old count again. Non-digits are dropped first, so
                // "1a2" becomes 12.
                OutlinedTextField(
                    value = step.repeat.toString(),
                    // Keep at most two digits and never allow fewer than one repetition.
                    onValueChange = { v -> v.filter { it.isDigit() }.take(2).toIntOrNull()?.let { onChange(step.copy(repeat = it.coerceAtLeast(1))) } },
                    label = { Text(stringResource(Res.string.pm5_repeat_label)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onRemove) {
                    // The path goes into the content description so each remove button names its
                    // own step.
                    Icon(Icons.Filled.Close, stringResource(Res.string.pm5_remove_step, path))
                }
            }
            // Child paths are 1-based and nest, so the first child of block "2" is "2.1" and its
            // first child "2.1.1".
            step.steps.forEachIndexed { i, child ->
                val childPath = "$path.${i + 1}"
                // Edits copy the list before replacing or removing index i, so step is never
                // mutated; the parent gets a new Pm5Step through onChange.
                StepEditor(
                    step = child,
                    path = childPath,
                    title = title,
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
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                TextButton(
                    onClick = {
                        onChange(step.copy(steps = step.steps + Pm5Step("work", "distance", null, 500)))
                    },
                ) {
                    Icon(Icons.Filled.Add, null)
                    Text(stringResource(Res.string.pm5_add_interval))
                }
                TextButton(
                    onClick = {
                        onChange(step.copy(steps = step.steps + Pm5Step("rest", "time", 60)))
                    },
                ) {
                    Icon(Icons.Filled.Add, null)
                    Text(stringResource(Res.string.pm5_add_rest))
                }
            }
        }
    }
}
