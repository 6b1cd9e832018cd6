/*
 * Turns a list position into the key of the item number stored there.
 */
package app.caltetor.athlete.ui

internal class IntervalsItemKey(
    private val key: (Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
