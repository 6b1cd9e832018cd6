/*
 * Gives null as the key for every item, whatever it holds.
 */
package app.caltetor.athlete.ui

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
