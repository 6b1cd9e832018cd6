/*
 * Wraps saving one captured quick workout as a suspending call that takes a CoroutineScope, so it
 * fits where such a function is expected.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.QuickWorkout
import app.caltetor.athlete.erg.QuickWorkoutStore
import kotlinx.coroutines.CoroutineScope

/** Saves [workout] to [store]. */
internal class SaveQuickWorkout(
    private val store: QuickWorkoutStore,
    private val workout: QuickWorkout,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.save(workout)
    }
}
