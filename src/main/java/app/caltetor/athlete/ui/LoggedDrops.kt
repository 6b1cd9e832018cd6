package app.caltetor.athlete.ui

/**
 * Holds a count, an after string and a percent that may be null.
 */
data class LoggedDrops(val count: Int, val after: String, val percent: Int?)
