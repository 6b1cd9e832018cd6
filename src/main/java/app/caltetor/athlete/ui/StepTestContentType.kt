package app.caltetor.athlete.ui

/** Content type for the step test list: applies [contentType] to the item at the index. */
internal class StepTestContentType(
    private val contentType: (app.caltetor.proto.v1.tests.MyStepTest) -> Any?,
    private val items: List<app.caltetor.proto.v1.tests.MyStepTest>,
) : (Int) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any? {
        val i = index
        // An index outside items throws; null content type is allowed for any item.
        return contentType(items[i])
    }
}
