package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.caltetor.athlete.data.ActivitiesResponse
import app.caltetor.athlete.data.ActivitySummaryDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.data.SportTypeCountDto
import java.util.concurrent.CancellationException
import kotlinx.datetime.TimeZone

/**
 * The activity list's state machine.
 *
 * Loads page 1 (served from cache first for the default view, then fetched),
 * appends further pages on request, and treats a FILTER CHANGE as a reset:
 * list, load-more error, new-row count and pagination (total unknown until
 * re-counted) drop before the new dataset loads, and a load that finishes
 * after the filter has changed again is discarded.
 *
 * Manual refresh and background revalidation are different triggers: only
 * [refresh] marks the request as manual, which sets [refreshing].
 */
class ActivitiesFeed {
    var filter by mutableStateOf(ActivityFilter()); private set
    var state: Loadable<List<ActivitySummaryDto>> by mutableStateOf(Loadable.Loading); private set
    var totalCount: Int? by mutableStateOf(null); private set
    var sportTypes: List<SportTypeCountDto> by mutableStateOf(emptyList()); private set

    /** A manual refresh is in flight (distinct from background revalidation). */
    var refreshing by mutableStateOf(false); private set

    /** A next page is being fetched. */
    var loadingMore by mutableStateOf(false); private set

    /** The last next-page fetch failed. */
    var loadMoreError by mutableStateOf<String?>(null); private set

    /**
     * New arrivals in the newest-first feed that were not scrolled into view
     * because the user was away from the top.
     */
    var newCount by mutableIntStateOf(0)

    val items: List<ActivitySummaryDto>
        get() = (state as? Loadable.Ready)?.value ?: emptyList()

    /**
     * An unknown total counts as 0, so no further page loads until it is known; e.g. 30 rows of 95
     * means more.
     */
    val hasMore: Boolean
        get() = items.size < (totalCount ?: 0)

    val listState = LazyListState()

    // Bumped to request a load; [FeedTrigger.manual] requests set [refreshing].
    internal var trigger by mutableStateOf(FeedTrigger(0, false)); private set

    /** User-initiated refresh. */
    fun refresh() { trigger = FeedTrigger(trigger.n + 1, true) }

    /** Background revalidation. Does not set [refreshing]. */
    fun revalidate() { trigger = FeedTrigger(trigger.n + 1, false) }

    /**
     * Going back to Loading makes load take the from-nothing path, with scroll reset and cache
     * paint.
     */
    fun retry() { state = Loadable.Loading; revalidate() }

    /**
     * Set the filter and reset the feed. The dataset (rows, pagination) is
     * dropped and re-requesting begins at page 1.
     */
    fun updateFilter(next: ActivityFilter) {
        // An equal filter changes nothing, so the loaded list isn't reset.
        if (next == filter) return
        filter = next
        // Drop the dataset so new content can't mix with old.
        state = Loadable.Loading
        totalCount = null
        newCount = 0
        loadMoreError = null
        pagesLoaded = 0
        generation++
    }

    private var pagesLoaded = 0
    private var generation = 0

    /**
     * Load page 1 for the current filter. When starting from the loading state
     * with the default view and a [cache], the cached page paints first, then
     * the fresh page replaces it (and is written back to the cache).
     */
    suspend fun load(api: AthleteApi, cache: ReadCache?) {
        val sent = filter
        // Read once at the start, so a later trigger doesn't change how this load reports.
        val manual = trigger.manual
        if (manual) refreshing = true
        try {
            // Cache paints first, but only for the neutral initial view.
            val fromNothing = state is Loadable.Loading
            if (fromNothing) {
                // A new dataset starts from the top.
                listState.scrollToItem(0, 0)
                if (sent.isDefault() && cache != null) {
                    cache.get(CACHE_KEY, ActivitiesResponse.serializer())?.let { apply(it) }
                }
            }

            val resp = api.activitiesPage(1, PAGE_SIZE, sent.queryParams(TimeZone.currentSystemDefault()))
            // Neither state nor cache is touched for the old filter; finally still clears
            // refreshing.
            if (sent != filter) return // user changed the filter mid-flight
            if (sent.isDefault()) cache?.put(CACHE_KEY, ActivitiesResponse.serializer(), resp)

            // Read before apply changes the rows, so this reflects where the user was.
            val wasAtTop = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
            val novel = apply(resp)
            // Newest-first feed: a fresh page-1 can reorder/extend the head.
            // If the user is AT the top, follow the new content and stay there.
            // If they're scrolled away, don't yank them — count the new rows
            // in instead.
            if (novel > 0 && sent.sort == ActivitySort.Newest) {
                if (wasAtTop) listState.scrollToItem(0, 0) else newCount += novel
            }
        } catch (c: CancellationException) {
            // Cancellation must propagate rather than be shown as a load error.
            throw c
        } catch (e: Exception) {
            val msg = errorMessage(e)
            state = when (val s = state) {
                // A background revalidation failure keeps the list and surfaces
                // the error unobtrusively — never wipes good data.
                is Loadable.Ready -> Loadable.Ready(s.value, staleError = msg)
                else -> Loadable.Error(msg) { retry() }
            }
        } finally {
            refreshing = false
        }
    }

    /** Fetch the next page, if there is one, no fetch is in flight and the last one didn't fail ([retryNextPage] clears that). */
    suspend fun loadNextPage(api: AthleteApi) {
        if (loadingMore || !hasMore || state !is Loadable.Ready || loadMoreError != null) return
        val sent = filter
        val gen = generation
        loadingMore = true
        loadMoreError = null
        try {
            // Pages are 1-based; with one page loaded this requests page 2.
            val next = pagesLoaded + 1
            val resp = api.activitiesPage(next, PAGE_SIZE, sent.queryParams(TimeZone.currentSystemDefault()))
            // Generation also moves when a page-1 reload drops the tail in apply, so a page
            // fetched against the old rows is discarded as well.
            if (sent != filter || gen != generation) return // reset mid-flight
            val current = state as? Loadable.Ready ?: return
            // Keeps any stale error left by a failed revalidation.
            state = Loadable.Ready(appendPage(current.value, resp.data), current.staleError)
            resp.pagination?.let { totalCount = it.totalCount }
            pagesLoaded++
            // Missing pagination would loop endlessly; a short page ends it.
            if (resp.data.size < PAGE_SIZE) totalCount = items.size
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            loadMoreError = errorMessage(e)
        } finally {
            loadingMore = false
        }
    }

    fun retryNextPage() { loadMoreError = null }

    /**
     * Merge a page-1 response into state.
     * Returns how many rows were genuinely new (see [FirstPageMerge.added]).
     */
    private fun apply(resp: ActivitiesResponse): Int {
        val merged = mergeFirstPage(items, resp.data)
        state = Loadable.Ready(merged.items)
        // The merge replaced the old tail, so pagination restarts after page 1 and bumping
        // generation voids any next-page fetch still in flight.
        if (!merged.keptTail) {
            pagesLoaded = 1
            generation++
        } else if (pagesLoaded == 0) {
            pagesLoaded = 1
        }
        // Without pagination the total is the rows held, so hasMore turns false.
        totalCount = resp.pagination?.totalCount ?: merged.items.size
        sportTypes = orderSportTypes(resp.meta.sportTypes)
        return merged.added
    }

    private companion object {
        const val PAGE_SIZE = 30
        const val CACHE_KEY = "activities_page1" // page-1 default-view only
    }
}
