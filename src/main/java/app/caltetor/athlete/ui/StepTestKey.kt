package app.caltetor.athlete.ui

/** Item key for the step test list: applies [key] to the item at the index. */
internal class StepTestKey(
    private val key: (app.caltetor.proto.v1.tests.MyStepTest) -> Any,
    private val items: List<app.caltetor.proto.v1.tests.MyStepTest>,
) : (Int) -> Any {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any {
        val i = index
        // An index outside items throws; key must be distinct per item.
        return key(items[i])
    }
}
