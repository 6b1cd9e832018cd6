package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.WorkoutDetailDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.wdetail_request_failed

import org.jetbrains.compose.resources.getString

/** Requests a reschedule of the workout to `date`. On success the returned record
 *  replaces the local view and the reschedule dialog closes; on failure the error
 *  message (or a generic one) is shown. The in-progress flag is always cleared. */
private suspend fun requestRescheduleAndReport(
    api: AthleteApi,
    workoutId: String,
    date: String,
    note: String?,
    updated: MutableState<WorkoutDetailDto?>,
    showReschedule: MutableState<Boolean>,
    rescheduleError: MutableState<String?>,
    rescheduling: MutableState<Boolean>,
) {
    // On failure the dialog stays open for a retry. The error is set only on failure, so an
    // earlier message is not cleared here.
    runCatching { api.requestReschedule(workoutId, date, note) }
        .onSuccess {
            updated.value = it
            showReschedule.value = false
        }
        .onFailure { rescheduleError.value = it.message ?: getString(Res.string.wdetail_request_failed) }
    // This runs after both result branches, so the flag clears on success and failure alike.
    rescheduling.value = false
}
