package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.AthleteApi

/**
 * Disconnects Suunto deleting its data, ignoring any failure, then bumps the
 * reload key so the connections list is refreshed.
 */
suspend fun disconnectDeletingDataAndReload(api: AthleteApi, reloadKey: MutableState<Int>) {
    runCatching { api.disconnectProvider("suunto", true) }
    // Bumped regardless of the call's outcome, so the list re-fetches.
    reloadKey.value++
}
