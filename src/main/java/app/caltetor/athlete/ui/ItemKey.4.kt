/*
 * Builds each LazyList item key by passing the index and its QuickSet to key.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.QuickSet

/** LazyList item key. */
private class ItemKey(
    private val key: (Int, QuickSet) -> Any,
    private val items: List<QuickSet>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
