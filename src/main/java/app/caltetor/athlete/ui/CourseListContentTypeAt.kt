/*
 * Turns a per-course content-type function into a lookup by list index; an out-of-range index
 * throws.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseDto

internal class CourseListContentTypeAt(
    private val contentType: (CourseDto) -> Any?,
    private val items: List<CourseDto>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
