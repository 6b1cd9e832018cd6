package app.caltetor.athlete.ui

/** Item key for the scheduled tests list: applies [key] to the item at the index. */
internal class ScheduledKey(
    private val key: (app.caltetor.proto.v1.tests.ScheduledTest) -> Any,
    private val items: List<app.caltetor.proto.v1.tests.ScheduledTest>,
) : (Int) -> Any {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any {
        val i = index
        // An index outside items throws; key must give each item a distinct value.
        return key(items[i])
    }
}
