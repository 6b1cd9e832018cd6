/*
 * Draws each LazyList row as a SetCard for items[index], and wires its replace and remove actions
 * to workoutState.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.athlete.erg.QuickSet
import app.caltetor.athlete.erg.QuickWorkout
import app.caltetor.athlete.erg.RiderPower

/** LazyList item body. */
private class SetItem(
    private val items: List<QuickSet>,
    private val workout: QuickWorkout,
    private val powerState: MutableState<RiderPower>,
    private val workoutState: MutableState<QuickWorkout>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Reading powerState here makes the row recompose when rider power changes.
        val set = items[index]; val rp = powerState.value
        // Numbering starts at 1, and the handlers are remembered per workout and index, so they
        // are rebuilt whenever either changes.
        SetCard(index + 1, set, rp, workout.sets.size > 1, remember(workout, index) { ReplaceSet(workout, index, workoutState) }, remember(workout, index) { RemoveSet(workout, index, workoutState) })
    }
}
