/*
 * Maps a list index to its item's key; out-of-range indexes throw.
 */
package app.caltetor.athlete.ui

internal class IndexedItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
