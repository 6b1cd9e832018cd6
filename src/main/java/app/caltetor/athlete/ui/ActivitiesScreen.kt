package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.ActivitySummaryDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.activities_count
import app.caltetor.athlete.resources.activities_empty
import app.caltetor.athlete.resources.activities_fallback_name
import app.caltetor.athlete.resources.activities_filter_all_sports
import app.caltetor.athlete.resources.activities_filter_date
import app.caltetor.athlete.resources.activities_filter_search
import app.caltetor.athlete.resources.activities_filter_reset
import app.caltetor.athlete.resources.activities_load_more_failed
import app.caltetor.athlete.resources.activities_new
import app.caltetor.athlete.resources.activities_no_match
import app.caltetor.athlete.resources.activities_range_30
import app.caltetor.athlete.resources.activities_range_7
import app.caltetor.athlete.resources.activities_range_90
import app.caltetor.athlete.resources.activities_range_picker_title
import app.caltetor.athlete.resources.activities_range_year
import app.caltetor.athlete.resources.activities_search_clear
import app.caltetor.athlete.resources.activities_search_hint
import app.caltetor.athlete.resources.activities_sort_highest_tss
import app.caltetor.athlete.resources.activities_sort_longest_distance
import app.caltetor.athlete.resources.activities_sort_longest_duration
import app.caltetor.athlete.resources.activities_sort_lowest_tss
import app.caltetor.athlete.resources.activities_sort_newest
import app.caltetor.athlete.resources.activities_sort_oldest
import app.caltetor.athlete.resources.activities_sort_shortest_distance
import app.caltetor.athlete.resources.activities_sort_shortest_duration
import app.caltetor.athlete.resources.common_retry
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshotFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

private val sortLabels: Map<ActivitySort, StringResource> = mapOf(
    ActivitySort.Newest to Res.string.activities_sort_newest,
    ActivitySort.Oldest to Res.string.activities_sort_oldest,
    ActivitySort.LongestDistance to Res.string.activities_sort_longest_distance,
    ActivitySort.ShortestDistance to Res.string.activities_sort_shortest_distance,
    ActivitySort.LongestDuration to Res.string.activities_sort_longest_duration,
    ActivitySort.ShortestDuration to Res.string.activities_sort_shortest_duration,
    ActivitySort.HighestTss to Res.string.activities_sort_highest_tss,
    ActivitySort.LowestTss to Res.string.activities_sort_lowest_tss,
)

/** The date ranges of the range picker, each with its first day counted from [today]; the range runs to today. */
private fun dateRanges(today: LocalDate): List<Pair<StringResource, LocalDate>> = listOf(
    Res.string.activities_range_7 to today.minus(DatePeriod(days = 6)),
    Res.string.activities_range_30 to today.minus(DatePeriod(days = 29)),
    Res.string.activities_range_90 to today.minus(DatePeriod(days = 89)),
    Res.string.activities_range_year to LocalDate(today.year, 1, 1),
)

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
    var picking by remember { mutableStateOf(false) }
    var sorting by remember { mutableStateOf(false) }
    val ranges = remember { dateRanges(Clock.System.todayIn(TimeZone.currentSystemDefault())) }
    LaunchedEffect(feed.trigger, feed.filter) { feed.load(api, cache) }
    // Near the end of the list, the next page is requested.
    LaunchedEffect(feed) {
        NonNegativeFlow(snapshotFlow { feed.listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 })
            .distinctUntilChanged()
            .filter { it >= feed.items.size - 5 }
            .collect(LoadNextPageCollector(feed, api))
    }
    // Back at the top of the list, the new rows are in view and no longer counted.
    LaunchedEffect(feed) {
        TrueOnlyFlow(snapshotFlow { feed.listState.firstVisibleItemIndex == 0 }).collect(ResetNewCountCollector(feed))
    }
    fun update(next: ActivityFilter) {
        feed.updateFilter(next)
        onFilter(next)
    }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = feed.filter.search,
            onValueChange = { update(feed.filter.copy(search = it)) },
            label = { Text(stringResource(Res.string.activities_filter_search)) },
            placeholder = { Text(stringResource(Res.string.activities_search_hint)) },
            trailingIcon = {
                if (feed.filter.search.isNotEmpty()) {
                    IconButton(onClick = { update(feed.filter.copy(search = "")) }) {
                        Icon(Icons.Filled.Close, stringResource(Res.string.activities_search_clear))
                    }
                }
            },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            val range = ranges.firstOrNull { feed.filter.from == it.second && feed.filter.to == null }
            FilterChip(
                selected = feed.filter.from != null || feed.filter.to != null,
                onClick = { picking = true },
                label = { Text(stringResource(range?.first ?: Res.string.activities_filter_date)) },
            )
            Box {
                FilterChip(
                    selected = feed.filter.sort != ActivitySort.Newest,
                    onClick = { sorting = true },
                    label = { Text(stringResource(sortLabels.getValue(feed.filter.sort))) },
                )
                DropdownMenu(expanded = sorting, onDismissRequest = { sorting = false }) {
                    ActivitySort.entries.forEach { sort ->
                        DropdownMenuItem(
                            text = { Text(stringResource(sortLabels.getValue(sort))) },
                            onClick = { sorting = false; update(feed.filter.copy(sort = sort)) },
                        )
                    }
                }
            }
        }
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
            items(feed.sportTypes, key = { it.sportType }, contentType = ActivityListLambdaDefaultKey) { s ->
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
        }
        if (feed.newCount > 0) {
            AssistChip(
                onClick = {
                    feed.newCount = 0
                    scope.launch { scrollToTop(feed.listState) }
                },
                label = { Text(pluralStringResource(Res.plurals.activities_new, feed.newCount, feed.newCount)) },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        val total = feed.totalCount
        if (feed.state is Loadable.Ready && total != null) {
            Text(
                pluralStringResource(Res.plurals.activities_count, total, total),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            )
        }
        if (picking) {
            AlertDialog(
                onDismissRequest = { picking = false },
                title = { Text(stringResource(Res.string.activities_range_picker_title)) },
                text = {
                    Column {
                        ranges.forEach { (label, from) ->
                            TextButton(onClick = { picking = false; update(feed.filter.copy(from = from, to = null)) }) {
                                Text(stringResource(label))
                            }
                        }
                    }
                },
                confirmButton = {},
                dismissButton = {
                    TextButton(onClick = { picking = false; update(feed.filter.copy(from = null, to = null)) }) {
                        Text(stringResource(Res.string.activities_filter_reset))
                    }
                },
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
                    items(s.value, key = { it.id }, contentType = ActivityListItemsDefaultKey) { a ->
                        ActivityRow(a, OpenActivityTapAction(onOpenActivity, a))
                    }
                    feed.loadMoreError?.let { message ->
                        item {
                            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                                Text(
                                    stringResource(Res.string.activities_load_more_failed) + ": " + message,
                                    Modifier.weight(1f),
                                )
                                TextButton(onClick = RetryNextPageAction(feed)) { Text(stringResource(Res.string.common_retry)) }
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

