package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.PrivacyZonesApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Searches places for the typed query, replacing any search still running; a query too short to
 * search clears the result.
 */
internal fun findPlaces(
    scope: CoroutineScope,
    query: MutableState<String>,
    searchJob: MutableState<Job?>,
    search: MutableState<PlaceSearch?>,
    api: PrivacyZonesApi,
    lang: String,
) {
    searchJob.value?.cancel()
    val q = searchQuery(query.value)
    if (q == null) {
        searchJob.value = null
        search.value = null
        return
    }
    search.value = PlaceSearch.Searching
    searchJob.value = scope.launch { search.value = searchPlaces { fetchPlaces(api, q, lang) } }
}
