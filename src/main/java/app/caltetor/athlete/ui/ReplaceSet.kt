/*
 * Replaces one set of a quick workout and publishes the edited copy to workoutState.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.QuickSet
import app.caltetor.athlete.erg.QuickWorkout

internal class ReplaceSet(
    private val workout: QuickWorkout,
    private val index: Int,
    private val workoutState: MutableState<QuickWorkout>,
) : (QuickSet) -> Unit {
    override fun invoke(next: QuickSet) {
        // Edits a fresh copy and leaves workout.sets untouched; an out-of-range index throws.
        val list = workout.sets.toMutableList(); list[index] = next
        workoutState.value = workout.copy(sets = list)
    }
}
