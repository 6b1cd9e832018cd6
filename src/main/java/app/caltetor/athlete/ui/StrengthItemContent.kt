/*
 * Each block in items becomes one lazy-list row, whose card gets ghost sets, a best, an active
 * flag and the shared set actions. Removing only stores the exercise in removeExercise, for
 * whatever observes that state to act on.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.ExerciseBestDto
import app.caltetor.athlete.data.PreviousSetDto
import app.caltetor.proto.v1.strength.SessionExercise

// Renders either a single-exercise card or a superset card for each block.
internal class StrengthItemContent(
    private val items: List<Block>,
    private val ghosts: Map<String, List<PreviousSetDto>>,
    private val bests: Map<String, ExerciseBestDto>,
    private val active: Pair<String, *>?,
    private val actions: SetActions,
    /** Exercise the athlete asked to remove. */
    private val removeExercise: MutableState<SessionExercise?>,
) {
    /**
     * i must be a valid index into items, otherwise the list lookup throws.
     */
    @Composable fun invoke(scope: LazyItemScope, i: Int) {
        // Only the first element of active is compared with exercise ids, and a superset counts as
        // active when any member matches. A missing ghost list becomes empty, while a missing best
        // stays null.
        when (val block = items[i]) {
            is Block.Single -> ExerciseCard(
                exercise = block.exercise,
                ghosts = ghosts[block.exercise.id] ?: emptyList(),
                best = bests[block.exercise.id],
                active = block.exercise.id == active?.first,
                actions = actions,
                onRemove = { removeExercise.value = block.exercise },
            )
            is Block.Superset -> SupersetCard(
                superset = block,
                ghosts = ghosts,
                bests = bests,
                active = block.exercises.any { it.id == active?.first },
                actions = actions,
                onRemove = { removeExercise.value = it },
            )
        }
    }
}
