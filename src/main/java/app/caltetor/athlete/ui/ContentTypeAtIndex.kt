package app.caltetor.athlete.ui

// Content type of the item at an index, taken from the item itself
internal class ContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * index must be within items, or the lookup throws before contentType runs.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
