package app.caltetor.athlete.ui

/** Content type for the scheduled tests list: applies [contentType] to the item at the index. */
internal class ScheduledContentType(
    private val contentType: (app.caltetor.proto.v1.tests.ScheduledTest) -> Any?,
    private val items: List<app.caltetor.proto.v1.tests.ScheduledTest>,
) : (Int) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any? {
        val i = index
        // An index outside items throws; null content type is allowed for any item.
        return contentType(items[i])
    }
}
