/*
 * Turns an item-based content-type function into one that takes a list index.
 */
package app.caltetor.athlete.ui

class PainListContentType(private val contentType: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
