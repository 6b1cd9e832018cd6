/*
 * Builds a save request from the editor's current state and sends it through the API, then clears
 * the saving flag. On success it calls onDone. On any failure it sets the error flag and does not
 * call onDone.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgMapping
import app.caltetor.core.pm5.Pm5Step
import app.caltetor.proto.v1.erg.ErgWorkout
import app.caltetor.proto.v1.erg.SaveErgWorkout

internal suspend fun saveWorkout(
    onDone: () -> Unit,
    api: ErgApi,
    workout: ErgWorkout?,
    clientRef: String,
    steps: SnapshotStateList<Pm5Step>,
    name: MutableState<String>,
    machine: MutableState<String>,
    drag: MutableState<String>,
    saving: MutableState<Boolean>,
    error: MutableState<Boolean>,
) {
    val result = runCatching {
        api.save(
            SaveErgWorkout(
                id = workout?.id ?: "",
                client_ref = clientRef,
                name = name.value.trim(),
                machine = machine.value,
                drag_factor = drag.value.toIntOrNull(),
                steps = steps.map { ErgMapping.message(it) },
            ),
        )
    }
    // Cleared on both outcomes, before onDone runs or the error is flagged.
    saving.value = false
    if (result.isSuccess) {
        onDone()
    } else {
        error.value = true
    }
}
