/*
 * Returns a click handler that launches a coroutine in the given scope. The coroutine saves a copy
 * linked to the workout by sourceWorkoutId, then bumps a counter state so readers of it can
 * reload.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.proto.v1.erg.ErgWorkout
import app.caltetor.proto.v1.erg.SaveErgWorkout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun SaveCopyAction(scope: CoroutineScope, api: ErgApi, workout: ErgWorkout, refreshKeyState: MutableState<Int>) = {
    scope.launch {
        // Any save failure is swallowed; the copy keeps the workout's name.
        runCatching {
            api.save(
                SaveErgWorkout(
                    name = workout.name,
                    sourceWorkoutId = workout.id
                )
            )
        }
        // The counter goes up whether or not the save worked, so 4 becomes 5.
        val i = refreshKeyState.value
        refreshKeyState.value = i + 1
    }
    Unit
}
