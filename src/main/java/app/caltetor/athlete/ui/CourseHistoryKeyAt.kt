package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseEffortDto

/** Maps a list index to the key of the pass at that position. */
internal class CourseHistoryKeyAt(
    private val key: (CourseEffortDto) -> Any,
    private val items: List<CourseEffortDto>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
