/*
 * A content-type function that returns null for every index it gets.
 */
package app.caltetor.athlete.ui

private val IntervalsNullContentType = { _: Int -> null }
