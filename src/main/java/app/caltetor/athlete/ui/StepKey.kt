package app.caltetor.athlete.ui

/** Item key for the step list of a step test: applies [key] to the item at the index. */
internal class StepKey(
    private val key: (app.caltetor.proto.v1.tests.MyStep) -> Any,
    private val items: List<app.caltetor.proto.v1.tests.MyStep>,
) : (Int) -> Any {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Int): Any {
        val i = index
        // An index outside items throws; key must be distinct per item.
        return key(items[i])
    }
}
