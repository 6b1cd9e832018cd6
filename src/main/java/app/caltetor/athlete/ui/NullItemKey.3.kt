/*
 * Key function that ignores its argument and always returns null.
 */
package app.caltetor.athlete.ui

internal class NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
