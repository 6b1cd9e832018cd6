package app.caltetor.athlete.ui

/** Maps an item index to the key of the item at that index. */
class ItemKey<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    /**
     * index must lie within items, or List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(
        items[index])

}
