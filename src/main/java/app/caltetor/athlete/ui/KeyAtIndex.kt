package app.caltetor.athlete.ui

// Key of the item at an index, taken from the item itself
internal class KeyAtIndex(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    /**
     * index must be within items, or the lookup throws; key receives the item, not the index.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
