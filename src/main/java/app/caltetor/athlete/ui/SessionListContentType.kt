package app.caltetor.athlete.ui

import app.caltetor.athlete.data.TeamSessionDto

/** Maps a list index to the content type of the session at that index. */
class SessionListContentType(
    private val contentType: (TeamSessionDto) -> Any?,
    private val items: List<TeamSessionDto>,
) : (Int) -> Any? {
    /**
     * index must lie within items; otherwise this throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
