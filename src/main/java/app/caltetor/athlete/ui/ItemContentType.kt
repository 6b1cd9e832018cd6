package app.caltetor.athlete.ui

/** Maps an item index to the content type of the item at that index. */
class ItemContentType<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    /**
     * A null result means no content type; index must lie within items.
     */
    override fun invoke(index: Int): Any? = contentType(
        items[index])

}
