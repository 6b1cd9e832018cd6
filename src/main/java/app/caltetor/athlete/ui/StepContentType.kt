package app.caltetor.athlete.ui

/** Content type for the step list of a step test: applies [contentType] to the item at the index. */
internal class StepContentType(
    private val contentType: (app.caltetor.proto.v1.tests.MyStep) -> Any?,
    private val items: List<app.caltetor.proto.v1.tests.MyStep>,
) : (Int) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any? {
        val i = index
        // An index outside items throws; null content type is allowed for any item.
        return contentType(items[i])
    }
}
