/*
 * Deletes the workout through the API, ignoring any failure, and then always calls onDone.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgApi
import app.caltetor.proto.v1.erg.ErgWorkout

internal suspend fun deleteWorkout(onDone: () -> Unit, api: ErgApi, workout: ErgWorkout) {
    runCatching { api.delete(workout.id) }
    onDone()
}
