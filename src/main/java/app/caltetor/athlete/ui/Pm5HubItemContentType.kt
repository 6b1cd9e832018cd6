/*
 * Turns a per-item content-type function into a lookup by index over the given list.
 */
package app.caltetor.athlete.ui

class Pm5HubItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
