/*
 * Adapts a per-item content-type function to an index lookup, so a lazy list can ask by position.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ErgResultDto

internal class ErgListContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<ErgResultDto>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? =
        contentType(items[p1])
}
