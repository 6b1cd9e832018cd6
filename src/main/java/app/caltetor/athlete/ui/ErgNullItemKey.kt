/*
 * Ignores its argument and returns null for every input.
 */
package app.caltetor.athlete.ui

object ErgNullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
