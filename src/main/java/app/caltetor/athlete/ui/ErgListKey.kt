/*
 * Turns an item-based key function into an index-based one by looking up the item first.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ErgResultDto

internal class ErgListKey(
    private val key: Function1<Any?, Any>,
    private val items: List<ErgResultDto>,
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any =
        key(items[p1])
}
