/*
 * Turns a per-item key function into a lookup by index over the given list.
 */
package app.caltetor.athlete.ui

class Pm5HubItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
