package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CatalogExerciseDto
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.SessionExercise

/**
 * Stores the picked catalog exercise's previous sets and best as the ghosts of [exercise]
 * ([rememberGhosts]).
 */
suspend fun StrengthSessions.rememberExerciseGhosts(exercise: SessionExercise, dto: CatalogExerciseDto) {
    // Ghosts are stored under the session exercise's id; only previousSets and best come from
    // [dto].
    rememberGhosts(exercise.id, dto.previousSets, dto.best)
}
