package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.AthleteApi

/**
 * Disconnects [provider] with the default data handling, ignoring any failure,
 * then bumps the reload key so the connections list is refreshed.
 */
suspend fun disconnectProviderAndReload(api: AthleteApi, provider: String, reloadKey: MutableState<Int>) {
    // No deleteData argument is passed, so the API's default data handling applies.
    runCatching { api.disconnectProvider(provider) }
    reloadKey.value++
}
