/*
 * Holds a count n and a manual flag; data-class equality compares both.
 */
package app.caltetor.athlete.ui

internal data class DeckelTrigger(val n: Int, val manual: Boolean)
