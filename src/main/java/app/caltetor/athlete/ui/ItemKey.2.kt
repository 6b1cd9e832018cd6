package app.caltetor.athlete.ui

/** Maps an item index of a lazy `items(...)` call to that item's key. */
class ItemKey(private val key: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    /**
     * An index outside items throws; keys must be unique within the list.
     */
    override fun invoke(index: Int) = key(items[index])
}
