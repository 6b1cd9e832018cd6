package app.caltetor.athlete.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.proto.v1.stwrd.OrganizationAccess
import app.caltetor.proto.v1.stwrd.OrganizationAccessList
import kotlin.io.encoding.Base64
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// The athlete's clubs with bar-self access. Restored from the secure store cache and
// refreshed from the API, throttled by [minInterval].
class DeckelClubs(
    private val api: DeckelApi,
    private val store: SecureStore,
    private val timeSource: TimeSource =
        TimeSource.Monotonic,
    private val minInterval: Duration =
        60.seconds,
) {
    private val _clubs = MutableStateFlow<List<OrganizationAccess>?>(null)

    /** `null` until first set; thereafter the cached or freshly-fetched bar-self clubs. */
    val clubs: StateFlow<List<OrganizationAccess>?> = _clubs.asStateFlow()
    private var lastAttempt: TimeMark? = null
    private val lock = Mutex()

    /** Restore the persisted clubs if none are loaded yet. */
    suspend fun restore() {
        if (_clubs.value != null) return
        val b64 = store.get(KEY) ?: return
        // An undecodable cache counts as absent.
        val list = runCatching { OrganizationAccessList.ADAPTER.decode(Base64.decode(b64)) }.getOrNull() ?: return
        // Checked again: a refresh may have set fresher clubs while the store was being read.
        if (_clubs.value == null) _clubs.value = list.organizations
    }

    /**
     * Fetch the Decker clubs. Subsequent calls within [minInterval] are skipped; [force]
     * overrides that.
     */
    suspend fun refresh(force: Boolean = false) {
        // Serialises refreshes so concurrent callers don't both hit the API within the interval.
        lock.withLock {
            val last = lastAttempt
            if (!force && last != null && last.elapsedNow() < minInterval) return
            val result = api.clubs()
            // Marked after the call, on success or failure, so failed fetches are throttled too.
            lastAttempt = timeSource.markNow()
            if (result !is DeckelResult.Ok) return // failure: keep the current clubs
            // Keep only clubs with the bar-self capability.
            val barSelf = result.value.filter { it.capabilities?.house_bar_self == true }
            _clubs.value = barSelf
            // A failed write only loses the cache; the in-memory clubs are already updated.
            runCatching {
                store.put(KEY, Base64.encode(OrganizationAccessList(barSelf).encode()))
            }
        }
    }

    /** Show the cached clubs, then bring them up to date (throttled like [refresh]). */
    suspend fun sync() {
        restore()
        refresh()
    }

    companion object {
        const val KEY = "cache_deckel_clubs"
    }
}
