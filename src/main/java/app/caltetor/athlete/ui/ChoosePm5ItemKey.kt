/*
 * Resolves a list index to the non-null key computed for items[index].
 */
package app.caltetor.athlete.ui

internal class ChoosePm5ItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
