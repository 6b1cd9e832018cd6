/*
 * Resolves a list index to a content type by applying contentType to items[index].
 */
package app.caltetor.athlete.ui

internal class ChoosePm5ItemContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
