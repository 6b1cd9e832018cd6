/*
 * Tests ActivityFilter's query building, the feed reset on a new filter, and how fresh and later
 * pages merge into the loaded list.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivitySummaryDto
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import org.junit.Assert.*
import org.junit.Test

class ActivitiesFeedTest {
    private fun rows(vararg ids: String) = ids.map { ActivitySummaryDto(id = it) }

    @Test
    fun filterNarrowsQueryAndResetsFeed() {
        val filter = ActivityFilter(search = " lake ", sportTypes = setOf("running", "rowing"), to = LocalDate(2026, 3, 5))
        val q = filter.queryParams(TimeZone.UTC)
        // The sport set is sorted and joined, so running and rowing become "rowing,running".
        assertEquals("rowing,running", q["sport_type"])
        assertEquals("lake", q["search"])
        // The to date is inclusive: March 5 becomes a before of midnight UTC on March 6.
        assertEquals("2026-03-06T00:00:00Z", q["before"])
        assertFalse(filter.isDefault())

        val feed = ActivitiesFeed()
        feed.newCount = 3
        feed.updateFilter(filter)
        assertEquals(Loadable.Loading, feed.state)
        assertEquals(0, feed.newCount)
        assertNull(feed.totalCount)
        assertFalse(feed.hasMore)
    }

    @Test
    fun freshFirstPageKeepsLoadedTailAndCountsNewRows() {
        val merged = mergeFirstPage(rows("a", "b", "c", "d"), rows("x", "b"))
        // The fresh page x, b overlaps the loaded list at b, so the tail c, d is kept and only x
        // counts as added.
        assertEquals(listOf("x", "b", "c", "d"), merged.items.map { it.id })
        assertEquals(1, merged.added)
        assertTrue(merged.keptTail)
        // With no overlap, the fresh page does not keep the loaded tail.
        assertFalse(mergeFirstPage(rows("a"), rows("y", "z")).keptTail)
        // The duplicate b from the next page is dropped.
        assertEquals(listOf("a", "b", "c"), appendPage(rows("a", "b"), rows("b", "c")).map { it.id })
    }
}
