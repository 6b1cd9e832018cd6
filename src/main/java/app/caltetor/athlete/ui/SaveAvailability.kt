package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.AthleteApi
import kotlinx.coroutines.CoroutineScope

/** Persists an availability entry and signals the month to refresh. */
internal class SaveAvailability(
    private val api: AthleteApi,
    private val clubId: String,
    private val day: String,
    private val status: String,
    private val reason: String?,
    private val saveFailed: MutableState<Boolean>,
    private val refreshKey: MutableState<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both branches bump refreshKey, so the month reloads after every attempt; success clears
        // saveFailed so an earlier failure's flag goes away.
        runCatching { api.saveAvailability(clubId, day, status, reason) }
            .onSuccess { saveFailed.value = false; refreshKey.value++ }
            .onFailure {
                // Never fail silently: flag the failed save and still refresh.
                saveFailed.value = true
                refreshKey.value++
            }
    }

}
