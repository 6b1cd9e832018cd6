/*
 * A key function that returns null for every input.
 */
package app.caltetor.athlete.ui

internal object ErgListNullKey : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? =
        null
}
