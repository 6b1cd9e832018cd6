/*
 * Turns a per-item key function into a lookup by position in the given list.
 */
package app.caltetor.athlete.ui

class ItemKeyFunction(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
