/*
 * Key function that ignores its argument and always returns null.
 */
package app.caltetor.athlete.ui

internal object PainListNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
