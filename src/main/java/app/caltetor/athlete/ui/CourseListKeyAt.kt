package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseDto

/** Maps a list index to the key of the course at that position. */
internal class CourseListKeyAt(
    private val key: (CourseDto) -> Any,
    private val items: List<CourseDto>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
