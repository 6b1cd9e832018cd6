package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi

// Sends the chosen sources for the activity. On success clears `failed` and
// hands the updated detail to `onUpdated`; on failure sets `failed`.
suspend fun chooseSources(
    api: AthleteApi,
    activity: ActivityDetailDto,
    choices: Map<String, String>,
    onUpdated: (ActivityDetailDto) -> Unit,
    failed: MutableState<Boolean>,
) {
    // runCatching catches every Throwable, so any error sets `failed` and skips `onUpdated`,
    // leaving the shown detail as it was.
    runCatching { api.chooseSources(activity.id, choices) }
        .onSuccess { failed.value = false; onUpdated(it) }
        .onFailure { failed.value = true }
}
