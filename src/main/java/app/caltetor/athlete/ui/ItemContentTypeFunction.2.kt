/*
 * Turns a per-item content-type function into a lookup by position in the given list.
 */
package app.caltetor.athlete.ui

class ItemContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
