/*
 * Turns an index into the key computed for the item at that position.
 */
package app.caltetor.athlete.ui

class ErgItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }
}
