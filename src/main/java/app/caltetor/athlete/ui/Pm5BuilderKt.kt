package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_not_programmable
import app.caltetor.athlete.resources.pm5_on_pm5
import app.caltetor.athlete.resources.pm5_save_error
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Result
import app.caltetor.core.pm5.Pm5Step
import app.caltetor.proto.v1.erg.ErgWorkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

private fun onMachineChanged(value: String, machineState: MutableState<String>) {
  machineState.value = value
}
@Composable
private fun panelItem(
  result: Pm5Result,
  machineState: MutableState<String>,
  `$this$item`: LazyItemScope,
) {
  BuilderPanel(result = result, machine = machineState.value)
}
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
  // Saving needs no save already running, a name with non-whitespace text, and an accepted
  // program. This blocks double submits.
  val canSave: Boolean = !savingState.value && nameState.value.isNotBlank() && result is Pm5Result.Ok
  Button(
    onClick = {
      // Any new attempt clears a failed attempt's message.
      savingState.value = true
      saveErrorState.value = false
      scope.launch {
        saveWorkout(onSaved, api, target, rest, blocks, nameState, machineState, wattsState, savingState, saveErrorState)
      }
    },
    modifier = Modifier.fillMaxWidth(),
    enabled = canSave,
  ) {
    buttonLabel()
  }
  if (saveErrorState.value) {
    Text(text = stringResource(Res.string.pm5_save_error), style = MaterialTheme.typography.bodySmall)
  }
}

private suspend inline fun saveWorkout(
  onSaved: () -> Unit,
  api: ErgApi,
  target: ErgWorkout?,
  rest: String,
  blocks: SnapshotStateList<Pm5Step>,
  nameState: MutableState<String>,
  machineState: MutableState<String>,
  wattsState: MutableState<String>,
  savingState: MutableState<Boolean>,
  saveErrorState: MutableState<Boolean>,
): Unit {
  try {
    // The blocks are sent as a copy, so edits made while the request is running do not change what
    // is saved. Watts that do not parse as an integer, such as "" or "25o", are sent as null.
    api.saveWorkout(
      target?.id,
      nameState.value.trim(),
      rest,
      blocks.toList(),
      machineState.value,
      wattsState.value.toIntOrNull(),
    )
    onSaved()
  } catch (e: Exception) {
    // A failure is reported only through this flag, which shows the error text under the button
    // until the next attempt.
    saveErrorState.value = true
  } finally {
    // This runs on success and failure alike, so the button is enabled again afterwards. onSaved
    // runs only when the API call returns without throwing.
    savingState.value = false
  }
}

private fun deliverToErg(
  result: Pm5Result,
  onDelivered: (ErgTarget) -> Unit,
  target: ErgWorkout?,
  nameState: MutableState<String>,
  wattsState: MutableState<String>,
) {
  // Call this only with an Ok result; a Rejected one makes the cast throw ClassCastException.
  val program: Pm5Program = (result as Pm5Result.Ok).program
  val targetId: String? = target?.id
  // A name of "  Sprint " is sent as "Sprint", and an all-blank name becomes null.
  val trimmedName: String = nameState.value.trim()
  onDelivered(
    ErgTarget(
      id = targetId,
      name = trimmedName.ifEmpty { null },
      program = program,
      machine = program.machine,
      ftpWatts = wattsState.value.toIntOrNull(),
    ),
  )
}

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
  // With no target there is nothing stored to delete, but onRemoved still runs. If deleteWorkout
  // throws, onRemoved is skipped.
  if (target != null) {
    api.deleteWorkout(target.id)
  }
  onRemoved()
}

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
        // Numbering starts at one, so the first interval is shown as "1. ...".
        result.program.intervals.forEachIndexed { index, interval ->
          Text(
            text = "${index + 1}. " + pm5IntervalParts(interval, machine).joinToString(" \u00b7 "),
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
      is Pm5Result.Rejected -> {
        Text(text = stringResource(Res.string.pm5_not_programmable), style = MaterialTheme.typography.labelMedium)
        for (reason in result.reasons) {
          Text(text = pm5ReasonText(reason), style = MaterialTheme.typography.bodySmall)
        }
      }
    }
  }
}

@Composable
private fun BuilderPanel(result: Pm5Result, machine: String) {
  OutlinedCard(modifier = Modifier.fillMaxWidth()) {
    builderPanelContent(
      result = result,
      machine = machine,
      `$this$OutlinedCard` = this,
    )
  }
}

@Composable
private fun BlockEditor(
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
