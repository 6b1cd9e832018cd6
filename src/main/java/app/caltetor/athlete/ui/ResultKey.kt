package app.caltetor.athlete.ui

/** Item key for the results list: applies [key] to the item at the index. */
internal class ResultKey(
    private val key: (app.caltetor.proto.v1.tests.MyResult) -> Any,
    private val items: List<app.caltetor.proto.v1.tests.MyResult>,
) : (Int) -> Any {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any {
        val i = index
        // An index outside items throws; key must be distinct per item.
        return key(items[i])
    }
}
