package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.proto.v1.erg.ErgWorkout
import app.caltetor.proto.v1.erg.SaveErgWorkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ends with `Unit` so the callback is `() -> Unit` rather than returning the launched `Job`.
 */
internal fun SaveCopyAction(scope: CoroutineScope, api: ErgApi, workout: ErgWorkout, refreshKeyState: MutableState<Int>) = {
    scope.launch {
        // Any save failure is swallowed, and the name is derived from the ID, e.g. ID "42" gives
        // "copy-42".
        runCatching {
            api.save(
                SaveErgWorkout(
                    name = "copy-" + workout.id,
                    sourceWorkoutId = workout.id
                )
            )
        }
        // Bumping the key happens whether the save succeeded or failed.
        val i = refreshKeyState.value
        refreshKeyState.value = i + 1
    }
    Unit
}
