/*
 * A content-type function that returns null for every item, so all items share one type.
 */
package app.caltetor.athlete.ui

class NoContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
