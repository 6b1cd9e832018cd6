/*
 * Turns a per-pass content-type function into a lookup by list index; an out-of-range index
 * throws.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseEffortDto

internal class CourseHistoryContentTypeAt(
    private val contentType: (CourseEffortDto) -> Any?,
    private val items: List<CourseEffortDto>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
