package app.caltetor.athlete.ui

/** Returns null for every list item. */
object PainListNoKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument and returns null for every item.
     */
    override fun invoke(p1: Any?) = null
}
