/*
 * Stores the picked catalog exercise's previous sets and best under the session exercise's id
 * through rememberGhosts.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CatalogExerciseDto
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.proto.v1.strength.SessionExercise

internal suspend fun StrengthSessions.rememberPickedGhosts(ex: SessionExercise, picked: CatalogExerciseDto) {
  rememberGhosts(ex.id, picked.previousSets, picked.best)
}
