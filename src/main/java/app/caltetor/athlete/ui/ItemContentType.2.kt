package app.caltetor.athlete.ui

/** Maps an item index of a lazy `items(...)` call to that item's content type. */
class ItemContentType(private val contentType: (Any?) -> Any?, private val items: List<*>) :
    (Int) -> Any? {
    /**
     * An index outside items throws, the same as the key lookup.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
