/*
 * Answers a LazyList content-type query with null for every index within items.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.QuickSet

/** LazyList content type. */
private class ContentType(private val items: List<QuickSet>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
