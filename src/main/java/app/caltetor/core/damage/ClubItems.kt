package app.caltetor.core.damage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caltetor.proto.v1.bths.ReportableItemList
import java.util.concurrent.CancellationException

/**
 * The reportable items of the selected club.
 *
 * Loads through [DamageReports]: first the cached copy, then a fetch behind
 * it. A failed fetch is not thrown; it shows up in [state].
 */
class ClubItems(private val reports: DamageReports) {
    /** The selected club; null until one is selected. */
    var clubId by mutableStateOf<String?>(null)
        private set

    var items by mutableStateOf<ReportableItemList?>(null)
        private set

    var state by mutableStateOf<ItemsState>(ItemsState.Loading)

    /** Guards against overlapping refreshes. */
    private var refreshing = false

    /**
     * Selects the club. Shows the cached copy right away, then fetches a
     * newer list behind it.
     */
    suspend fun select(clubId: String) {
        // Set first; load and fetch drop results for any club other than this one.
        this.clubId = clubId
        load(clubId)
    }

    /** Re-renders and re-fetches for the club already selected; no-op before that. */
    suspend fun reload() {
        val clubId = this.clubId ?: return
        load(clubId)
    }

    /**
     * Fetches a newer list for the already-selected club. Does nothing when
     * no club is selected or a refresh is already running.
     */
    suspend fun refresh() {
        val clubId = this.clubId ?: return
        if (refreshing) return
        // Cleared in finally, so a failed or cancelled refresh never blocks later ones.
        refreshing = true
        try {
            fetch(clubId)
        } finally {
            refreshing = false
        }
    }

    private suspend fun load(clubId: String) {
        val cached = reports.cachedItems(clubId)
        // cachedItems suspends; if another club was selected meanwhile, this result is dropped so
        // it cannot replace that club's items.
        if (this.clubId != clubId) return
        items = cached
        // With no cached copy, the state stays Loading until the fetch settles it.
        state = if (cached != null) ItemsState.Cached else ItemsState.Loading
        fetch(clubId)
    }

    /**
     * Fetches a newer list and swaps it in, or marks the state as cached or
     * failed when the fetch brought nothing. Does nothing when the club has
     * changed in the meantime. Only cancellation propagates.
     */
    private suspend fun fetch(clubId: String) {
        val fresh = try {
            reports.refreshItems(clubId)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled coroutine ends instead of counting as a failed fetch.
            throw e
        } catch (_: Exception) {
            // Any other failure counts as no fresh list.
            null
        }
        // Same check as in load: a fetch for a club no longer selected changes nothing.
        if (this.clubId != clubId) return
        when {
            fresh != null -> {
                items = fresh
                state = ItemsState.Fresh
            }
            // Keep what is on screen, but mark it as not fresh.
            items != null -> state = ItemsState.Cached
            else -> state = ItemsState.Failed
        }
    }
}
