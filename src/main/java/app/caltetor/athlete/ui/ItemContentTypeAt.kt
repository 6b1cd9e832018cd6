/*
 * Adapts a per-item content-type function to an index-based lookup over items.
 */
package app.caltetor.athlete.ui

internal class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
