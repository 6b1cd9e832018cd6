package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.ActivitySourceDto
import app.caltetor.athlete.data.AthleteApi

// Splits a source off the activity. On success clears `failed` and hands the
// updated detail to `onUpdated`; on failure sets `failed`.
suspend fun splitSource(
    api: AthleteApi,
    activity: ActivityDetailDto,
    source: ActivitySourceDto,
    onUpdated: (ActivityDetailDto) -> Unit,
    failed: MutableState<Boolean>,
) {
    // Any Throwable from the call sets `failed`; `onUpdated` runs only with the detail the server
    // returned after the split.
    runCatching { api.splitSource(activity.id, source.id) }
        .onSuccess { failed.value = false; onUpdated(it) }
        .onFailure { failed.value = true }
}
