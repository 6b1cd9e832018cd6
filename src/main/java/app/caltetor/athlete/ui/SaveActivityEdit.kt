package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.ActivityEditDto
import app.caltetor.athlete.data.AthleteApi

/** Saves the edit-details form via [AthleteApi.updateActivity]. On failure the form is marked
 * failed and no longer saving. */
private suspend fun saveActivityEdit(
    api: AthleteApi,
    activity: ActivityDetailDto,
    edit: ActivityEditDto,
    onSaved: (ActivityDetailDto) -> Unit,
    failed: MutableState<Boolean>,
    saving: MutableState<Boolean>,
) {
    // runCatching catches every Throwable, cancellation included, so any of them marks the form
    // failed. On success, saving is left unchanged.
    runCatching { api.updateActivity(activity.id, edit) }
        .onSuccess(onSaved)
        .onFailure { failed.value = true; saving.value = false }
}
