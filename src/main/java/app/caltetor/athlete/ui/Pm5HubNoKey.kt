/*
 * A key function that ignores its argument and always returns null.
 */
package app.caltetor.athlete.ui

object Pm5HubNoKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
