package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.ActivitySummaryDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.activities_empty
import app.caltetor.athlete.resources.activities_fallback_name
import app.caltetor.athlete.resources.activities_filter_all_sports
import app.caltetor.athlete.resources.activities_filter_reset
import app.caltetor.athlete.resources.activities_load_more_failed
import app.caltetor.athlete.resources.activities_no_match
import app.caltetor.athlete.resources.activities_search_hint
import app.caltetor.athlete.resources.activities_sort_newest
import app.caltetor.athlete.resources.activities_sort_oldest
import app.caltetor.athlete.resources.common_retry
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import org.jetbrains.compose.resources.stringResource

/** The Activities tab: the feed's list with search, sport chips, sort, "N new" and load-more. */
@Composable
fun ActivitiesScreen(
    api: AthleteApi,
    feed: ActivitiesFeed,
    onFilter: (ActivityFilter) -> Unit,
    onOpenActivity: (String) -> Unit = {},
) {
    val cache = LocalReadCache.current
    val scope = rememberCoroutineScope()
    LaunchedEffect(feed.trigger, feed.filter) { feed.load(api, cache) }
    // Near the end of the list, the next page is requested.
    LaunchedEffect(feed) {
        snapshotFlow { feed.listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .filter { it >= feed.items.size - 5 }
            .collect(LoadNextPageCollector(feed, api))
    }
    fun update(next: ActivityFilter) {
        feed.updateFilter(next)
        onFilter(next)
    }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = feed.filter.search,
            onValueChange = { update(feed.filter.copy(search = it)) },
            placeholder = { Text(stringResource(Res.string.activities_search_hint)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            item {
                FilterChip(
                    selected = feed.filter.sportTypes.isEmpty(),
                    onClick = { update(feed.filter.copy(sportTypes = emptySet())) },
                    label = { Text(stringResource(Res.string.activities_filter_all_sports)) },
                )
            }
            items(feed.sportTypes, key = { it.sportType }) { s ->
                val on = s.sportType in feed.filter.sportTypes
                FilterChip(
                    selected = on,
                    onClick = {
                        val types = feed.filter.sportTypes
                        update(feed.filter.copy(sportTypes = if (on) types - s.sportType else types + s.sportType))
                    },
                    label = { Text("${sportLabel(s.sportType)} (${s.count})") },
                )
            }
            item {
                val newest = feed.filter.sort == ActivitySort.Newest
                FilterChip(
                    selected = !newest,
                    onClick = { update(feed.filter.copy(sort = if (newest) ActivitySort.Oldest else ActivitySort.Newest)) },
                    label = {
                        Text(stringResource(if (newest) Res.string.activities_sort_newest else Res.string.activities_sort_oldest))
                    },
                )
            }
        }
        if (feed.newCount > 0) {
            AssistChip(
                onClick = {
                    feed.newCount = 0
                    scope.launch { feed.listState.animateScrollToItem(0) }
                },
                label = { Text("+${feed.newCount}") },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // The list is always composed: the feed scrolls its state to the top before a load, and
        // that waits for the list's first layout.
        LazyColumn(state = feed.listState, modifier = Modifier.fillMaxSize()) {
            when (val s = feed.state) {
                Loadable.Loading -> item { LoadingBox() }
                is Loadable.Error -> item { ErrorBox(s.message, s.retry) }
                is Loadable.Ready -> {
                    s.staleError?.let { item { StaleBanner(it) } }
                    if (s.value.isEmpty()) {
                        item {
                            if (feed.filter.narrows) {
                                Column {
                                    EmptyBox(stringResource(Res.string.activities_no_match))
                                    TextButton(onClick = { update(ActivityFilter()) }) {
                                        Text(stringResource(Res.string.activities_filter_reset))
                                    }
                                }
                            } else EmptyBox(stringResource(Res.string.activities_empty))
                        }
                    }
                    items(s.value, key = { it.id }) { a ->
                        ActivityRow(a, OpenActivityClickAction(onOpenActivity, a))
                    }
                    feed.loadMoreError?.let { message ->
                        item {
                            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(
                                    stringResource(Res.string.activities_load_more_failed) + ": " + message,
                                    Modifier.weight(1f),
                                )
                                TextButton(onClick = {
                                    feed.retryNextPage()
                                    scope.launch { feed.loadNextPage(api) }
                                }) { Text(stringResource(Res.string.common_retry)) }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ActivityRow(a: ActivitySummaryDto, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(a.name ?: stringResource(Res.string.activities_fallback_name), style = MaterialTheme.typography.titleSmall)
        Text(
            listOfNotNull(
                (a.startedAtLocal ?: a.startedAt)?.let { DateFormats.date(it) },
                sportLabel(a.sportType),
                a.distance?.let { Formats.distance(it) },
                a.duration?.let { Formats.duration(it) },
            ).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

private class LoadNextPageCollector(
    private val feed: ActivitiesFeed,
    private val api: AthleteApi,
) : FlowCollector<Int> {
    /**
     * The emitted value is ignored; every emission starts one next-page load.
     */
    override suspend fun emit(value: Int) {
        feed.loadNextPage(api)
    }
}

private class OpenActivityClickAction(
    private val onOpenActivity: (String) -> Unit,
    private val activity: ActivitySummaryDto,
) : () -> Unit {
    /**
     * Reads the id of the activity given at construction each time a click fires.
     */
    override fun invoke() = onOpenActivity(activity.id)
}

