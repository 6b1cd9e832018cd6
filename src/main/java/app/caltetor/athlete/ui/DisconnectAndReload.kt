package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.AthleteApi

/**
 * Disconnects Suunto (optionally deleting its data), ignoring any failure, then
 * bumps the reload key so the connections list is refreshed.
 */
suspend fun disconnectAndReload(api: AthleteApi, deleteData: Boolean, reloadKey: MutableState<Int>) {
    runCatching { api.disconnectProvider("suunto", deleteData) }
    // Runs even when the disconnect failed, so the list always refreshes.
    reloadKey.value++
}
