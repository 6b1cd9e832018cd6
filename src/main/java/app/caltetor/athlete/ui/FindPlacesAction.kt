/*
 * Packages the place search as a no-argument callback. It holds the scope, state holders, API and
 * language, so UI code can trigger a search without passing them.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.PrivacyZonesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class FindPlacesAction(
    private val scope: CoroutineScope,
    private val query: MutableState<String>,
    private val searchJob: MutableState<Job?>,
    private val search: MutableState<PlaceSearch?>,
    private val api: PrivacyZonesApi,
    private val lang: String,
) : () -> Unit {
    /**
     * Each call hands findPlaces the state holders themselves rather than their current values.
     */
    override fun invoke() = findPlaces(scope, query, searchJob, search, api, lang)
}
