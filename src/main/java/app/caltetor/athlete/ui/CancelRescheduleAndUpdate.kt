package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.WorkoutDetailDto

/** Cancels the reschedule request; on success the server's returned record
 *  replaces the local view. Failures are ignored. */
private suspend fun cancelRescheduleAndUpdate(
    api: AthleteApi,
    workoutId: String,
    updated: MutableState<WorkoutDetailDto?>,
) {
    // The server's returned record replaces the view, not a locally edited copy, so the screen
    // shows what was stored.
    runCatching { api.cancelReschedule(workoutId) }
        .onSuccess { updated.value = it }
}
