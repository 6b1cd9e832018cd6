/*
 * Gives every item the same null content type, whatever its value.
 */
package app.caltetor.athlete.ui

internal object ChoosePm5NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
