/*
 * Turns an index into the contentType result for the item at that position.
 */
package app.caltetor.athlete.ui

class ErgItemTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }
}
