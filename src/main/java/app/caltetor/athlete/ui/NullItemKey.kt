/*
 * A key function that ignores its item and always returns null.
 */
package app.caltetor.athlete.ui

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
