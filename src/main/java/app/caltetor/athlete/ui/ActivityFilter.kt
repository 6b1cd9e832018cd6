package app.caltetor.athlete.ui

import kotlinx.datetime.LocalDate

/** Which slice of activities the browse list shows.
 *
 * [search] is the search text; [sportTypes] is the set of sport type codes to keep
 * (empty = all sports); [from]/[to] bound the date window; [sort] is the sort order.
 */
data class ActivityFilter(
    val search: String = "",
    val sportTypes: Set<String> = emptySet(),
    val from: LocalDate? = null,
    val to: LocalDate? = null,
    val sort: ActivitySort = ActivitySort.Newest,
) {
    /** True when any *filter* axis is actively narrowing. A [sort] is not a narrow: reordering
     * never hides a row. */
    val narrows: Boolean get() = search.isNotBlank() || sportTypes.isNotEmpty() || from != null || to != null

    /** True when no filter *or* sort is active. */
    fun isDefault(): Boolean = this == ActivityFilter()
}
