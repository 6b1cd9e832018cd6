package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivitySummaryDto
import app.caltetor.athlete.data.SportTypeCountDto
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus

// Query parameters for the activity list request. sport_type is sent sorted
// and comma-joined.
fun ActivityFilter.queryParams(zone: TimeZone): Map<String, String> = buildMap {
    put("sort_by", sort.sortBy)
    put("sort_order", if (sort.ascending) "asc" else "desc")
    if (sportTypes.isNotEmpty()) {
        // Sorted so the same set of sports always yields the same query string, whatever order
        // they were picked in.
        put("sport_type", sportTypes.sorted().joinToString(","))
    }
    val q = search.trim()
    if (q.isNotEmpty()) put("search", q)
    // `after` is the start of the `from` day; `before` is midnight *after*
    // the `to` day, so the whole `to` day is covered.
    from?.let { put("after", it.atStartOfDayIn(zone).toString()) }
    // Day 5 as `to` gives `before` = start of day 6 in `zone`, an exclusive bound.
    to?.let { put("before", it.plus(DatePeriod(days = 1)).atStartOfDayIn(zone).toString()) }
}

// Rowing sports (rowing + erg) come first; then by descending count, then by name.
fun orderSportTypes(counts: List<SportTypeCountDto>): List<SportTypeCountDto> =
    counts.sortedWith(
        compareBy<SportTypeCountDto> { if (it.sportType.isRowingSport()) 0 else 1 }
            .thenByDescending { it.count }
            .thenBy { it.sportType },
    )

private fun String.isRowingSport(): Boolean {
    val s = lowercase()
    // Any name containing "row" in any case matches; "erg" matches only when exactly lowercase.
    return s.contains("row") || this == "erg"
}

// Merges a freshly fetched first page into what is shown. If the oldest fresh
// row is already in the current list, the fresh page goes on top and the
// current rows after it stay below in their original order; otherwise the
// fresh page replaces the list. Returns the new list plus how many new
// activities showed up.
fun mergeFirstPage(
    current: List<ActivitySummaryDto>,
    fresh: List<ActivitySummaryDto>,
): FirstPageMerge {
    // With nothing shown yet, `added` is 0, so the first load reports no new activities.
    val currentIds = current.mapTo(HashSet()) { it.id }
    // Count only true prepends: stop at the first fresh row we already had.
    val added = if (current.isEmpty()) 0
        else fresh.takeWhile { it.id !in currentIds }.size
    // Everything the fresh page didn't overlap but the user has loaded
    // stays, minus dupes.
    val oldestFreshId = fresh.lastOrNull()?.id
    val anchor = if (oldestFreshId == null) -1
        else current.indexOfFirst { it.id == oldestFreshId }
    // No overlap: the fresh page replaces the whole list and `keptTail` is false. An empty
    // `fresh` also lands here and empties the list.
    if (anchor < 0) return FirstPageMerge(fresh, added, keptTail = false)
    val freshIds = fresh.mapTo(HashSet()) { it.id }
    // Example: current [a,b,c,d], fresh [x,b]: anchor 1, tail [c,d], result [x,b,c,d], added 1.
    val tail = current.drop(anchor + 1).filter { it.id !in freshIds }
    return FirstPageMerge(fresh + tail, added, keptTail = true)
}

// Appends the next page to what is displayed, skipping ids already loaded.
fun appendPage(
    current: List<ActivitySummaryDto>,
    page: List<ActivitySummaryDto>,
): List<ActivitySummaryDto> {
    val seen = current.mapTo(HashSet()) { it.id }
    // Only ids already in `current` are skipped; repeats inside `page` itself are kept.
    return current + page.filter { it.id !in seen }
}

// Fixed zero-padded numeric date, dotted dd.mm.yyyy; `withYear = false`
// drops the year (dd.mm.).
fun numericDate(date: LocalDate, withYear: Boolean = true): String {
    // Day 5, month 3 gives "05.03." without the year.
    val day = date.dayOfMonth.toString().padStart(2, '0')
    val month = date.monthNumber.toString().padStart(2, '0')
    return if (withYear) "$day.$month.${date.year}" else "$day.$month."
}
