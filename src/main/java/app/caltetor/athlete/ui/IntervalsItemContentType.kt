/*
 * Looks up a position's item number, then returns that number's content type.
 */
package app.caltetor.athlete.ui

internal class IntervalsItemContentType(
    private val contentType: (Int) -> Any?,
    private val items: List<Int>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
