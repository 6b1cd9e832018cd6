/*
 * Deletes one set from a quick workout by publishing a copy without it into workoutState.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.QuickSet
import app.caltetor.athlete.erg.QuickWorkout

internal class RemoveSet(
    private val workout: QuickWorkout,
    private val index: Int,
    private val workoutState: MutableState<QuickWorkout>,
) : () -> Unit {
    override fun invoke() {
        // Keeps every set but the one at index, so an index outside the list removes nothing.
        val keep = ArrayList<QuickSet>()
        workout.sets.forEachIndexed { i, set ->
            if (i != index) keep.add(set)
        }
        workoutState.value = workout.copy(sets = keep)
    }
}
