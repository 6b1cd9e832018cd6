package app.caltetor.athlete.ui

import app.caltetor.athlete.data.TeamSessionDto

/** Maps a list index to the key of the session at that index. */
class SessionListItemKey(
    private val key: (TeamSessionDto) -> Any,
    private val items: List<TeamSessionDto>,
) : (Int) -> Any {
    /**
     * index must lie within items, the same list the content reads.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
