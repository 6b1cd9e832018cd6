/*
 * Turns an item-based key function into one that takes a list index.
 */
package app.caltetor.athlete.ui

class PainListKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int) = key(items[p1])
}
